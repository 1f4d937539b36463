/*
 * Loads one drawable from a resource id and appends it to the view's list. An unusable result
 * invokes the callback instead.
 */
package lib.bible.widget

import androidx.core.content.ContextCompat
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.util.CLog

internal suspend fun setImageDrawableResource(callback: (() -> Unit)?, view: KenBurnsView, resId: Int) {
    runCatching {
        val drawable = runCatching { ContextCompat.getDrawable(view.context, resId) }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()

        CLog.d("JDOE", "drawable?.intrinsicHeight  ${drawable?.intrinsicHeight}" + " drawable?.intrinsicWidth  ${drawable?.intrinsicWidth}")

        // The image is rejected only when both dimensions are below 1. A null drawable counts as
        // -1 by -1, while 0 by 100 passes.
        if ((drawable?.intrinsicHeight ?: -1) < 1 && (drawable?.intrinsicWidth ?: -1) < 1) {
            callback?.invoke()
            // runCatching is inline, so this returns from the whole function.
            return
        }

        if (drawable != null) {
            view.drawables.add(drawable)
        }

        // Only the first image in the list becomes current. It is then handed to the listener on
        // Main.
        if (view.drawables.size == 1) {
            view.currentDrawableIndex = 0
            view.currentDrawable = view.drawables.getOrNull(0)
            view.currentInfo = view.currentDrawable?.let { view.computeInfoFor(it) }
            // 대표이미지만 메인에서 노출
            withContext(Dispatchers.Main) {
                view.listener?.onImageLoaded(view.drawables[0])
                view.restartFade()
            }
        }

    }
}
