/*
 * Builds a verse request from the question held in the ref, as text, and sends it via
 * getAnswerVerse.
 */
package lib.bible.aichat

import kotlin.jvm.internal.Ref

import lib.bible.aichat.data.ChatRequestModel

suspend fun ChatViewmodel.runVersePrompt(question: Ref.ObjectRef<Any?>) {
    val model = ChatRequestModel.getVersePrompt("${question.element}")
    getAnswerVerse(model)
}
