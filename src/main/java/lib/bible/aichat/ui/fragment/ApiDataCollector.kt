/*
 * Receives streamed answer text and writes each non-empty value into one of the fragment's text
 * views, chosen by the view model's current content level.
 */
package lib.bible.aichat.ui.fragment

import kotlinx.coroutines.flow.FlowCollector

class ApiDataCollector(private val fragment: AnswerFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty values are skipped, so the view keeps its previous text.
        if (value.isNotEmpty()) {
            val apiType = fragment.viewModel.contentLevel.value
            // Levels 1, 2, 3 and 5 to 7 each map to one view, and any other level drops the value.
            when (apiType) {
                1 -> {
                    fragment.binding.textLife.text = value
                }
                2 -> {
                    fragment.binding.textTalk.text = value
                }
                3 -> {
                    fragment.binding.textPray.text = value
                }
                5 -> {
                    fragment.binding.textRelation1.text = value
                }
                6 -> {
                    fragment.binding.textRelation2.text = value
                }
                7 -> {
                    fragment.binding.textRelation3.text = value
                }
            }
        }
    }
}
