/*
 * Shows a native ad and suspends until its callback fires. It then passes the stored question and
 * content, along with refreshed book items, to the view model, and reopens the answer screen when
 * the host is an AiChatActivity.
 */
package lib.bible.aichat.ui.fragment

import kotlinx.coroutines.suspendCancellableCoroutine
import lib.bible.R
import lib.bible.aichat.AiChatActivity
import lib.bible.data.PrimaryBibleDataManager
import lib.page.core.BaseActivity2

internal suspend fun AnswerFragment.requestDeliveryPrompt() {
    val activity = requireActivity()
    if (activity !is BaseActivity2) return

    suspendCancellableCoroutine { cont ->
        activity.showNativeAd(
            adAction = AiChatActivity.adACtion,
            rawId = R.raw.delivery_pray,
            callback = DeliveryAdCallback(cont),
        )
        cont.invokeOnCancellation(IgnoreCancellation)
    }

    val question = viewModel.storeMap["question"] as String?
    val content = viewModel.storeMap["content"] as String?
    if (question.isNullOrEmpty() || content.isNullOrEmpty()) return

    viewModel.setCurrentBookItemList(PrimaryBibleDataManager.instance.refreshItems())
    viewModel.requestDeliveryPrompt(question, content)

    if (activity is AiChatActivity) {
        activity.callAnswerFragment(null, true)
    }
}
