package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.Composable
import java.time.LocalDate
import lib.bible.writingpractice.data.ui.DatedVerseModel

class DatedVerseDateHeaderContent(
    private val date: DatedVerseModel.Date,
    private val onSelect: (LocalDate) -> Unit,
    private val onExpand: (LocalDate, Boolean) -> Unit,
    private val onSave: (LocalDate, Boolean) -> Unit,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        composeContent()
    }

    @Composable
    private fun composeContent() {
        // Today and other days use separate header layouts. Both get the same four callbacks.
        if(date.isToday) {
            DatedVerseDayHeaderContentForToday(date, onSelect, onExpand, onSave)
        }
        else {
            DatedVerseDayHeaderContentForOtherDay(date, onSelect, onExpand, onSave)
        }
    }
}
