/*
 * Stores the category name as the question and also the content, then builds a delivery request
 * from both and sends it through getAiDelivery.
 */
package lib.bible.aichat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import lib.bible.aichat.data.ChatRequestModel

suspend fun ChatViewmodel.runDeliveryPrompt(scope: CoroutineScope, categoryName: String, content: String) {
    if (!scope.isActive) return

    setStoreData("question", categoryName)
    setStoreData("content", content)
    val model = ChatRequestModel.getDeliveryPrompt(categoryName, content)
    getAiDelivery(model)
}
