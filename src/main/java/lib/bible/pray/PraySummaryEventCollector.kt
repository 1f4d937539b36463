/*
 * Collects PrayViewModel events for the summary fragment. A DateEvent passes its date string to
 * the view model's setDateStr, and every other event is ignored.
 */
package lib.bible.pray

import kotlinx.coroutines.flow.FlowCollector

class PraySummaryEventCollector(
    private val fragment: PraySummaryFragment,
) : FlowCollector<PrayViewModel.Event> {
    override suspend fun emit(value: PrayViewModel.Event) {
        handleEvent(value)
    }

    private fun handleEvent(event: PrayViewModel.Event) {
        when (event) {
            is PrayViewModel.Event.DateEvent -> fragment.viewModel.setDateStr(event.dateStr)
            else -> {}
        }
    }
}
