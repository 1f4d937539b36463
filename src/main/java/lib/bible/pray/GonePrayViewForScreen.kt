/*
 * Builds a bitmap of the whole scroll content, sized from its first child rather than the visible
 * viewport. When resetFirst is false, the deferred is completed with null first, so the later
 * complete call has no effect.
 */
package lib.bible.pray

import android.graphics.Bitmap
import kotlinx.coroutines.CompletableDeferred

private inline suspend fun PrayMainFragment.gonePrayViewForScreen(
    resetFirst: Boolean,
    deferred: CompletableDeferred<Bitmap?>,
) {
    if (!resetFirst) {
        deferred.complete(null)
    }
    val bitmap =
        getBitmapFromView(
            binding.layoutPrayScroll,
            binding.layoutPrayScroll.getChildAt(0).width,
            binding.layoutPrayScroll.getChildAt(0).height,
        )
    deferred.complete(bitmap)
}
