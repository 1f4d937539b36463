/*
 * Hands a bitmap of the answer fragment's view to a shared deferred, so a coroutine awaiting it
 * receives the image.
 */
package lib.bible.aichat.ui.fragment

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred
import lib.bible.aichat.data.AnswerMode

class ScreenCapture(
    private val screen: CompletableDeferred<Bitmap?>,
    private val fragment: AnswerFragment,
) {
    suspend fun capture(): Boolean {
        val istRememberCard =
            fragment.viewModel.currentAnserMode == AnswerMode.AI_DELIVERY ||
                    fragment.viewModel.currentAnserMode == AnswerMode.AI_DELIVERY_HISTORY
        // complete returns false once the deferred holds a value, so only the first capture
        // delivers its bitmap.
        return screen.complete(fragment.getBitmapFromView(istRememberCard))
    }
}
