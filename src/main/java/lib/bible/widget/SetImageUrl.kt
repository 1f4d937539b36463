/*
 * Fetches one image by URL through Glide and appends it. When it is the first in the list, it
 * becomes current and is announced on the main thread.
 */
package lib.bible.widget

import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setImageUrl(view: KenBurnsView, url: String) {
    // Cancellation is rethrown. Any other load failure just leaves the drawable null.
    val drawable = runCatching { Glide.with(view).load(url).submit().await() }
        .onFailure { if (it is CancellationException) throw it }
        .getOrNull()

    if (drawable != null) {
        view.drawables.add(drawable)
    }

    if (view.drawables.size == 1) {
        view.currentDrawableIndex = 0
        view.currentDrawable = view.drawables.getOrNull(0)
        view.currentInfo = view.currentDrawable?.let { view.computeInfoFor(it) }
        // 대표이미지만 메인에서 노출
        withContext(Dispatchers.Main) {
            notifyImageUrlLoaded(view)
        }

    }
}
