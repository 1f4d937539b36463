/*
 * Adapter that wraps a selected year-month in a month-changed intent for the writing record view
 * model and passes it to the supplied intent handler.
 */
package lib.bible.writingpractice.ui.navigation

import java.time.YearMonth
import lib.bible.writingpractice.ui.viewmodel.WritingRecordViewModel

private class DispatchMonthChanged(
    val onIntent: (WritingRecordViewModel.Intent) -> Unit,
): (YearMonth) -> Unit {
    override fun invoke(yearMonth: YearMonth) {
        onIntent(WritingRecordViewModel.Intent.OnMonthChanged(yearMonth))
    }
}
