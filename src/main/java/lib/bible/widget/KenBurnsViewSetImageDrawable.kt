package lib.bible.widget

import android.graphics.drawable.Drawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Adds [drawable] as a new slideshow frame and shows it if it is the first one
internal suspend fun KenBurnsView.addDrawable(drawable: Drawable?) {
    // A null drawable is ignored, so the size check below fires only for the first non-null
    // drawable.
    drawable?.let { drawables.add(it) }

    // The first frame becomes the current one
    if (drawables.size == 1) {
        currentDrawableIndex = 0
        currentDrawable = drawables.getOrNull(0)
        currentInfo = currentDrawable?.computeInfoFor()

        // The listener and fade restart run on the main thread, whatever dispatcher the caller
        // uses.
        withContext(Dispatchers.Main) {
            // Notify the listener about the first image and restart the fade
            listener?.onImageLoaded(drawables[0])
            restartFade()
        }
    }
}
