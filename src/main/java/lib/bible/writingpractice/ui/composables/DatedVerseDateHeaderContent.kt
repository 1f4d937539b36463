package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.Composable
import java.time.LocalDate
import java.time.temporal.TemporalAdjuster
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent

class DatedVerseDateHeaderContent(
    private val date: DatedVerseModel.Date,
    private val isExpanded: (LocalDate) -> Boolean,
    private val onExpand: (TemporalAdjuster, Boolean) -> Unit,
    private val onVerseClick: (VerseContent, LocalDate) -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        composeContent()
    }

    @Composable
    private fun composeContent() {
        // Today and other days use separate header layouts. Both get the same callbacks; the
        // other-day card reports the state before its click, so it is negated here.
        if(date.isToday) {
            DatedVerseDayHeaderContentForToday(date, isExpanded, onExpand, onVerseClick)
        }
        else {
            DatedVerseDayHeaderContentForOtherDay(
                date,
                isExpanded,
                { day, expanded -> onExpand(day.date, !expanded) },
                onVerseClick,
            )
        }
    }
}
