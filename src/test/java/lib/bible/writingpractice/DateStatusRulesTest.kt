/*
 * Checks withVerseStatuses, which rebuilds each day of a dated verse list from a set of written
 * verse ids. A day whose verses are all written becomes Completed, one with some written becomes
 * InProgress, and one with none stays Idle. Each verse takes Completed or Idle by its membership
 * in the set.
 */
package lib.bible.writingpractice

import androidx.compose.runtime.State
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.composables.withVerseStatuses
import org.junit.Assert.assertEquals
import org.junit.Test

class DateStatusRulesTest {

    /**
     * Builds a verse whose id also serves as its verse number; every other field is fixed.
     */
    private fun verse(id: Int, status: WritingVerseStatus = WritingVerseStatus.Idle) =
        VerseContent(id, 1, "시편", 23, id, "주님은 나의 목자", 1, status)

    private fun day(dayOfMonth: Int, vararg verses: VerseContent) = DatedVerseModel.Date(
        date = LocalDate.of(2025, 3, dayOfMonth), isExpand = false, status = WritingDateStatus.Idle,
        title = "", subtitle = "", progress = 0f, isToday = false, verses = persistentListOf(*verses),
    )

    @Test
    fun aDayIsCompletedInProgressOrIdleByItsWrittenVerses() {
        val dates = persistentListOf(
            day(3, verse(1), verse(2)),
            day(2, verse(3), verse(4)),
            // A stored Completed status counts for nothing: only the written ids decide.
            day(1, verse(5, WritingVerseStatus.Completed)),
        )
        // A bare State holding the list, typed as the function takes it, so no composition is
        // needed.
        val state = object : State<Any?> { override val value: Any? = dates }

        // With ids 1, 2 and 3 written: the third of March has both its verses written, the second
        // has 3 of 3 and 4, and the first has none, since 5 is missing.
        val result = withVerseStatuses(state, persistentSetOf(1, 2, 3))

        // Results keep the input order.
        assertEquals(listOf(WritingDateStatus.Completed, WritingDateStatus.InProgress, WritingDateStatus.Idle), result.map { it.status })
        assertEquals(
            listOf(WritingVerseStatus.Completed, WritingVerseStatus.Idle),
            result[1].verses.map { it.status },
        )
        assertEquals(WritingVerseStatus.Idle, result[2].verses.single().status)
    }
}
