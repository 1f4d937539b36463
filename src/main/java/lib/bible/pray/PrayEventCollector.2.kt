package lib.bible.pray

import kotlinx.coroutines.flow.FlowCollector

private class PrayEventCollector(private val fragment: PrayMainFragment) : FlowCollector<PrayViewModel.Event> {
    override suspend fun emit(value: PrayViewModel.Event) {
        // Only DateEvent is handled. Every other event is ignored by this collector.
        if (value is PrayViewModel.Event.DateEvent) {
            fragment.viewModel.setDateStr(value.dateStr)
        }
    }
}
