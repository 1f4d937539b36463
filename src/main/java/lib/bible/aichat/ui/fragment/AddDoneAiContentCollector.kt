/*
 * Reacts to add-done side effects by calling setStartDrawable on one of three save views. An idx
 * of 1 or 2 picks the first or second view, and any other idx, such as 0 or 3, picks the third.
 */
package lib.bible.aichat.ui.fragment

import kotlinx.coroutines.flow.FlowCollector
import lib.bible.aichat.ChatViewmodel

class AddDoneAiContentCollector(private val fragment: AnswerFragment) : FlowCollector<ChatViewmodel.SideEffect> {
    override suspend fun emit(value: ChatViewmodel.SideEffect) = when (value) {
        is ChatViewmodel.SideEffect.AddDoneAiContent -> when {
            value.idx == 1 -> fragment.setStartDrawable(fragment.binding.howToApply1Save)
            value.idx == 2 -> fragment.setStartDrawable(fragment.binding.howToApply2Save)
            else -> fragment.setStartDrawable(fragment.binding.howToApply3Save)
        }
    }
}
