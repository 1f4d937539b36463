/*
 * Appends each non-null drawable to the view's list. Once the list holds exactly one, that image
 * becomes current and its info is computed.
 */
package lib.bible.widget

import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addImageDrawables(list: List<Drawable?>, view: KenBurnsView) {
    list.forEach {
        if (it != null) {
            view.drawables.add(it)
        }

        if (view.drawables.size == 1) {
            view.currentDrawableIndex = 0
            view.currentDrawable = view.drawables.getOrNull(0)
            view.currentInfo = view.currentDrawable?.let { d -> view.computeInfoFor(d) }
            // 대표이미지만 메인에서 노출
            withContext(Dispatchers.Main) {
                // The listener callback and fade restart are UI work, so they run on Main.
                notifyImageDrawablesLoaded(view)
            }

        }
    }
}
