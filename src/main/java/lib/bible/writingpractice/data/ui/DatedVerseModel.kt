/*
 * Immutable list items for a dated view: month headers carrying status counts and a dates flow,
 * and day rows carrying status, progress and verses.
 */
package lib.bible.writingpractice.data.ui

import androidx.compose.runtime.Immutable
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow

@Immutable
sealed class DatedVerseModel {

    /**
     * Stable item key; it defaults to yearMonth.toString() or date.toString(), whose formats
     * differ.
     */
    abstract val id: String

    /**
     * The dates flow's element type is left unspecified.
     */
    data class Month(
        val yearMonth: YearMonth,
        val isCurrentMonth: Boolean,
        val completeCount: Int,
        val inProgressCount: Int,
        val idleCount: Int,
        val dates: StateFlow<*>,
        override val id: String = yearMonth.toString()
    ) : DatedVerseModel()

    /**
     * Expansion, progress and isToday are passed in, not derived here.
     */
    data class Date(
        val date: LocalDate,
        val isExpand: Boolean,
        val status: WritingDateStatus,
        val title: String,
        val subtitle: String,
        val progress: Float,
        val isToday: Boolean,
        val verses: ImmutableList<VerseContent>,
        override val id: String = date.toString()
    ) : DatedVerseModel()

}
