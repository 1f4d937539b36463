/*
 * Handles events from the pray view model. Only a date event has an effect: its date string is
 * written back into the fragment's view model.
 */
package lib.bible.pray

import kotlinx.coroutines.flow.FlowCollector

class EventCollector(private val fragment: PrayEtcFragment) : FlowCollector<PrayViewModel.Event> {
    override suspend fun emit(value: PrayViewModel.Event) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: PrayViewModel.Event) {
        if (event is PrayViewModel.Event.DateEvent) {
            fragment.viewModel.setDateStr(event.dateStr)
        }
    }
}
