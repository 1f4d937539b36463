/*
 * Sends a chat-mode question: stores it, builds a step-one request with continueAssistantList,
 * publishes it as the last question, then requests the answer.
 */
package lib.bible.aichat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import lib.bible.aichat.data.AnswerMode
import lib.bible.aichat.data.ChatRequestModel
import lib.page.core.util.CLog

suspend fun ChatViewmodel.runChatPrompt(scope: CoroutineScope, input: String) {
    // Does nothing once the scope is cancelled.
    if (!scope.isActive) return

    setStoreData("question", input)
    val model = ChatRequestModel.getStepOnePrompt(input, continueAssistantList)
    currentAnserMode = AnswerMode.CHAT
    _lastRequestQuestion.emit(input)
    CLog.e("ASDFSDF","input $input")
    getAnswerChatStepOne(model, input)
}
