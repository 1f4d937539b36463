/*
 * Draws the export layout onto the given canvas, calls goneViewForScreen(false), completes the
 * waiting deferred with the bitmap, and then cancels screenjob.
 */
package lib.bible.pray

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CompletableDeferred

private suspend inline fun PrayMainFragment.completeBitmapDeferred(
    canvas: Canvas,
    deferred: CompletableDeferred<Bitmap?>,
    bitmap: Bitmap
) {
    binding.layoutPrayExport.draw(canvas)
    goneViewForScreen(false)
    deferred.complete(bitmap)
    screenjob.cancel()
}
