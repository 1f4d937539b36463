/*
 * Fetches the saved question content that a delivery history item refers to by its id, or returns
 * null when no repository is set.
 */
package lib.bible.aichat

import lib.bible.aichat.user.DeliveryQuestionUserContent
import lib.bible.aichat.user.QuestionUserContent

class ChatViewmodelClickAiDeliveryHistoryItemData(
    private val viewmodel: ChatViewmodel,
    private val input: DeliveryQuestionUserContent
) {
    suspend operator fun invoke(): QuestionUserContent? {
        return viewmodel.userRepository?.queryContentById(input.questionUserContentId)
    }
}
