/*
 * Formats and parses with a new SimpleDateFormat on each call, always in Locale.US so digits and
 * month names do not follow the device language. isBetween builds on getTimeMillis.
 */
package lib.bible.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as strings in a given SimpleDateFormat pattern, in the device time zone. */
object TimeUtil {
    private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun formatTime(pattern: String, timeMillis: Long): String = getDate(pattern, Date(timeMillis))

    @JvmStatic
    fun getDateString(pattern: String, timeMillis: Long): String = formatTime(pattern, timeMillis)

    /**
     * A fresh formatter on each call, as SimpleDateFormat is not safe to share across threads.
     */
    @JvmStatic
    fun getDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.US).format(date)

    /**
     * Parses [date] in [pattern]; fields the pattern lacks are zero, so a day-only pattern gives
     * the start of that day. Unparsable text gives 0.
     */
    @JvmStatic
    fun getTimeMillis(pattern: String, date: String): Long =
        try {
            SimpleDateFormat(pattern, Locale.US).parse(date)?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }

    /**
     * True when [target] lies in [start, end): start included, end excluded. All three are
     * "yyyy-MM-dd HH:mm:ss"; an unparsable one gives false.
     */
    @JvmStatic
    fun isBetween(start: String, end: String, target: String): Boolean {
        val from = getTimeMillis(DATE_TIME_PATTERN, start)
        val to = getTimeMillis(DATE_TIME_PATTERN, end)
        val time = getTimeMillis(DATE_TIME_PATTERN, target)
        // 0 doubles as the failure value, so a moment that parses to exactly 0 ms also gives
        // false.
        if (from == 0L || to == 0L || time == 0L) return false
        // until excludes the end: a target equal to start gives true, and one equal to end gives
        // false.
        return time in from until to
    }
}
