/*
 * Draws the export layout onto the given canvas and calls goneViewForScreen(false). It then
 * completes the shared deferred with the bitmap and cancels screenjob.
 */
package lib.bible.pray

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

suspend fun PraySummaryFragment.exportBitmap(
    canvas: Canvas?,
    deffered: Ref.ObjectRef<CompletableDeferred<Bitmap?>>,
    bitmap: Bitmap?,
) {
    binding.layoutPrayExport.draw( canvas )
    goneViewForScreen(false)
    // The deferred is completed before screenjob is cancelled, so the waiter already holds the
    // bitmap.
    deffered.element.complete(bitmap)

    screenjob.cancel()
}
