/*
 * Pins down TimeUtil's date-string handling: isBetween over "yyyy-MM-dd HH:mm:ss" texts, and
 * formatting then parsing a day-only pattern.
 */
package lib.bible.utils

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeUtilTest {

    @Test
    fun readWindowIncludesItsStartAndExcludesItsEnd() {
        val start = "2024-03-10 05:00:00"
        val end = "2024-03-11 02:00:00"
        // The window is half-open: the start instant counts, the end instant does not, and text
        // that cannot be parsed gives false.
        assertTrue(TimeUtil.isBetween(start, end, "2024-03-10 05:00:00"))
        assertTrue(TimeUtil.isBetween(start, end, "2024-03-11 01:59:59"))
        assertFalse(TimeUtil.isBetween(start, end, "2024-03-11 02:00:00"))
        assertFalse(TimeUtil.isBetween(start, end, "2024-03-10 04:59:59"))
        assertFalse(TimeUtil.isBetween(start, end, "not a date"))
    }

    @Test
    fun dayOnlyRoundTripGivesTheStartOfThatDay() {
        val afternoon = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 10, 15, 30, 12) }
        // Calendar.getInstance carries the current milliseconds, so they are zeroed here for an
        // exact midnight; the afternoon keeps them because formatting to a day drops them.
        val midnight = Calendar.getInstance().apply {
            set(2024, Calendar.MARCH, 10, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val day = TimeUtil.getDateString("yyyy-MM-dd", afternoon.timeInMillis)
        assertEquals("2024-03-10", day)
        // Parsing "2024-03-10" back gives local midnight of that day, not the afternoon instant.
        assertEquals(midnight.timeInMillis, TimeUtil.getTimeMillis("yyyy-MM-dd", day))
    }
}
