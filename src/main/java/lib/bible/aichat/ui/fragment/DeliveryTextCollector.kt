/*
 * Streams answer text into the fragment's views: each non-empty emission replaces the text of the
 * view chosen by the view model's contentLevel at the moment of emission.
 */
package lib.bible.aichat.ui.fragment

import android.text.SpannableStringBuilder
import kotlinx.coroutines.flow.FlowCollector

class DeliveryTextCollector(
    private val fragment: AnswerFragment,
) : FlowCollector<SpannableStringBuilder> {
    override suspend fun emit(value: SpannableStringBuilder) {
        // Empty emissions are dropped, so a section that already has text is not blanked.
        if(value.isEmpty()){
            return
        }
        // Levels 2, 3 and 6, and any other value, update no view.
        when(fragment.viewModel.contentLevel.value){
            1 -> {
                fragment.binding.howToApply1Success.text = value
            }
            4 -> {
                fragment.binding.howToApply2Success.text = value
            }
            5 -> {
                fragment.binding.howToApply3Success.text = value
            }
            7 -> {
                fragment.binding.textRelation1.text = value
            }
            8 -> {
                fragment.binding.textRelation2.text = value
            }
            9 -> {
                fragment.binding.textRelation3.text = value
            }
        }
    }
}
