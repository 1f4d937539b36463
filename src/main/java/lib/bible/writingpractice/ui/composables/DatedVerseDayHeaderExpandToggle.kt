/*
 * Handles a click on a past day's expand control. It logs an event whose name depends on the
 * current expanded value, with the date formatted as two-digit year, month and day, and then asks
 * onExpand to flip the state.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.State
import androidx.core.os.bundleOf
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.page.core.util.EventLogger

class DatedVerseDayHeaderExpandToggle(
    private val date: DatedVerseModel.Date,
    private val onExpand: (LocalDate, Boolean) -> Unit,
    private val expanded: State<Boolean>,
): () -> Unit {
    override fun invoke() {
        onExpandToggle()
    }

    private fun onExpandToggle() {
        if (!expanded.value) {
            EventLogger.sendEventLog(
                "writedate_click_expand_past",
                bundleOf("yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")))
            )
        } else {
            EventLogger.sendEventLog(
                "writedate_click_collapse_past",
                bundleOf("yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")))
            )
        }
        // expanded is read at click time rather than at construction, so each click negates the
        // latest value and passes it as the requested new state.
        onExpand(date.date, !expanded.value)
    }
}
