/*
 * Sends a question from the answer screen. It stops the local input job and clears the view
 * model's state flows. It then either requests a chat or verse prompt, or loads a stored local
 * question, and afterwards resets answer mode, scroll position and evaluate buttons. Without a
 * network connection, the chat and verse modes show a toast and return before these closing steps.
 */
package lib.bible.aichat.ui.fragment

import kotlinx.coroutines.cancelAndJoin
import lib.bible.R
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.room.QuestionContent
import lib.bible.aichat.util.NetworkUtil
import lib.bible.data.user.EditedItems
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2

class SendQuestionTask(
    private val fragment: AnswerFragment,
    private val answerMode: AnswerMode,
    private val question: String,
    private val data: QuestionContent?
) {
    suspend fun run() {
        // The old job has fully stopped before the flows are reset.
        fragment.localInpuJob?.cancelAndJoin()
        val viewmodel = fragment.viewModel
        viewmodel.resetAllStateFlow()
        when (answerMode) {
            AnswerMode.CHAT, AnswerMode.VERSE -> {
                if (!NetworkUtil.checkNetworkEnable(fragment.requireContext())) {
                    ToastUtil2.message(R.string.send_report_error, 0)
                    return
                }
                // Both branches make the same call, so the question is recorded only when no
                // answer mode is set yet or previous question content exists.
                if (viewmodel.currentAnserMode == AnswerMode.NONE) {
                    viewmodel.clickRecommendQuestion(question)
                } else if (viewmodel.previeousQuestionContent != null) {
                    viewmodel.clickRecommendQuestion(question)
                }
                if (answerMode == AnswerMode.CHAT) {
                    EventLogger.sendEventLog("click_gpt_relation")
                    viewmodel.requestChatPrompt(question)
                } else {
                    // With the verse button selected and type author, the question is sent and
                    // flagged as an author question. Selected with any other type sends null, and
                    // unselected sends the question unflagged.
                    val isAuthorQuestion =
                        fragment.binding.btnVerse.isSelected && viewmodel.currentType == EditedItems.Type.author
                    val parseQuestion = if (fragment.binding.btnVerse.isSelected) {
                        if (viewmodel.currentType == EditedItems.Type.author) {
                            question
                        } else {
                            null
                        }
                    } else {
                        question
                    }
                    // No verse request is made when there is no last click type.
                    viewmodel.lastClickType?.let {
                        val authorName = fragment.resources.getString(R.string.main_ai_question)
                        viewmodel.requestVersePrompt(it, authorName, parseQuestion, isAuthorQuestion)
                    }
                }
            }
            else -> {
                // Other modes skip the network check, and a null data only logs the event.
                data?.let {
                    viewmodel.clickLocalQuestionItem(data)
                }
                EventLogger.sendEventLog("click_gpt_popular_in_answer")
            }
        }
        fragment.arguments?.remove("isFromDelivery")
        fragment.settingAnswerMode(false)
        fragment.scrollToTop()
        fragment.setEvaluateBtnClickListener()
    }
}
