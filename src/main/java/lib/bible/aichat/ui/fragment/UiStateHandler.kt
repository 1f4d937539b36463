/*
 * Reacts to answer status changes for the answer fragment. On LOADING it stops any running local
 * input job, clears the shown text and starts the loading display. On END it copies the finished
 * views' text into the view model under per-mode keys, builds one QuestionUserContent record from
 * the same views, saves it, and reveals a continue field. Other statuses change nothing.
 */
package lib.bible.aichat.ui.fragment

import android.view.View
import kotlinx.coroutines.cancelAndJoin
import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.user.QuestionUserContent
import lib.bible.aichat.util.Status
import lib.bible.utils.Extensions
import lib.bible.utils.textViewToPlainText
import lib.page.core.util.CLog

/**
 * isFromDelivery is fixed for the life of the handler and decides which continue field END reveals
 * and whether it is animated.
 */
class UiStateHandler(
    private val fragment: AnswerFragment,
    private val isFromDelivery: Boolean,
) {
    /**
     * handle is suspending because LOADING may wait on cancelAndJoin before touching the views.
     */
    suspend fun handle(
        status: Status,
    ) {
        when (status) {
            Status.LOADING -> {
                CLog.d("GHLEE_082", "uiState")
                // A still running local input job is cancelled before loading starts
                if (fragment.localInpuJob?.isActive == true) {
                    // cancelAndJoin suspends until the job has finished, so it is no longer
                    // running when the text is cleared below.
                    fragment.localInpuJob?.cancelAndJoin()
                }

                fragment.clearGptText()
                fragment.startLoading()
            }

            Status.END -> {

                // Each mode saves the views it shows under its own keys: an answer saves the life,
                // talk and pray views, the AI delivery its three how-to-apply views.
                if (fragment.viewModel.currentAnserMode != AnswerMode.AI_DELIVERY) {
                    fragment.viewModel.setStoreData(
                        "advice",
                        Extensions.toString(fragment.binding.textLife.text)
                    )
                    fragment.viewModel.setStoreData(
                        "bible_verse",
                        Extensions.toString(fragment.binding.textTalk.text)
                    )
                    fragment.viewModel.setStoreData(
                        "prayer",
                        Extensions.toString(fragment.binding.textPray.text)
                    )
                } else {
                    fragment.viewModel.setStoreData(
                        "content1",
                        Extensions.toString(textViewToPlainText(fragment.binding.howToApply1Success))
                    )
                    fragment.viewModel.setStoreData(
                        "content2",
                        Extensions.toString(textViewToPlainText(fragment.binding.howToApply2Success))
                    )
                    fragment.viewModel.setStoreData(
                        "content3",
                        Extensions.toString(textViewToPlainText(fragment.binding.howToApply3Success))
                    )
                }

                // The three relevant questions are stored in every mode, after the mode-specific
                // keys.
                fragment.viewModel.setStoreData(
                    "relevant_question1",
                    Extensions.toString(fragment.binding.textRelation1.text)
                )
                fragment.viewModel.setStoreData(
                    "relevant_question2",
                    Extensions.toString(fragment.binding.textRelation2.text)
                )
                fragment.viewModel.setStoreData(
                    "relevant_question3",
                    Extensions.toString(fragment.binding.textRelation3.text)
                )

                // type is 1 for AI_DELIVERY and 0 for every other mode. The record reads
                // the views as they stand when END arrives.
                val store = if (fragment.viewModel.currentAnserMode == AnswerMode.AI_DELIVERY) {
                    QuestionUserContent(
                        question = Extensions.toString(fragment.binding.textQuestion.text),
                        content1 = Extensions.toString(textViewToPlainText(fragment.binding.howToApply1Success)),
                        content2 = Extensions.toString(textViewToPlainText(fragment.binding.howToApply2Success)),
                        content3 = Extensions.toString(textViewToPlainText(fragment.binding.howToApply3Success)),
                        relevant_question1 = Extensions.toString(fragment.binding.textRelation1.text),
                        relevant_question2 = Extensions.toString(fragment.binding.textRelation2.text),
                        relevant_question3 = Extensions.toString(fragment.binding.textRelation3.text),
                        type = 1
                    )
                } else {
                    QuestionUserContent(
                        question = Extensions.toString(fragment.binding.textQuestion.text),
                        content1 = Extensions.toString(fragment.binding.textLife.text),
                        content2 = Extensions.toString(fragment.binding.textTalk.text),
                        content3 = Extensions.toString(fragment.binding.textPray.text),
                        relevant_question1 = Extensions.toString(fragment.binding.textRelation1.text),
                        relevant_question2 = Extensions.toString(fragment.binding.textRelation2.text),
                        relevant_question3 = Extensions.toString(fragment.binding.textRelation3.text),
                        type = 0
                    )
                }
                // Runs only after every setStoreData call above, when all keys for this answer are
                // already set.
                fragment.viewModel.saveStoreData(store)

                // Delivery answers show fieldContinueDelivery; all others show fieldContinue.
                if (isFromDelivery) {
                    fragment.binding.fieldContinueDelivery.visibility = View.VISIBLE
                } else {
                    fragment.binding.fieldContinue.visibility = View.VISIBLE
                }

                // fieldContinue is already visible from the step above; this adds an animation
                // with the argument 300L, and only when not from delivery.
                if (!isFromDelivery) Extensions.showWithAnimation(fragment.binding.fieldContinue, 300L)
            }

            else -> {}
        }
    }
}
