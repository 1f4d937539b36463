/*
 * Captures the pray scroll layout as a bitmap and hands it to the awaiting side through the
 * deferred held in the ref.
 */
package lib.bible.pray

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

suspend fun PraySummaryFragment.captureGoneViewBitmap(
    captureGoneView: Boolean,
    deffered: Ref.ObjectRef<CompletableDeferred<Bitmap?>>,
) {
    // When capture is off, the deferred is completed with null.
    if (!captureGoneView) {
        deffered.element.complete(null)
    }

    // Sizing by the first child captures the whole scrollable content, not just the visible
    // viewport.
    deffered.element.complete( getBitmapFromView(
        binding.layoutPrayScroll,
        binding.layoutPrayScroll.getChildAt(0).width,
        binding.layoutPrayScroll.getChildAt(0).height,
    ) )
}
