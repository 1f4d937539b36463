/*
 * Replaces the view's images: clears the list, adds the new ones off the main thread, then reports
 * the count when more than one loaded.
 */
package lib.bible.widget

import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageDrawables(view: KenBurnsView, list: List<Drawable?>) {
    view.drawables.clear()

    withContext(Dispatchers.Default) {
        addImageDrawables(list, view)
    }

    if (view.drawables.size > 1) {
        view.onImageLoadEndListener?.invoke(view.drawables.size)
    }
}
