/*
 * These helpers fill a deferred held in a shared reference, so a waiting caller receives the
 * rendered export or scroll bitmap. The other helpers share a bitmap and show the activity's AI
 * banner once the view is resumed.
 */
package lib.bible.pray

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.bible.utils.Extensions

/**
 * Coroutine bodies used by PrayEtcFragment for the export bitmap, sharing and the AI banner.
 */
internal suspend fun PrayEtcFragment.drawExportToBitmap(
    canvas: Canvas,
    obj: Ref.ObjectRef<CompletableDeferred<Bitmap?>>,
    bitmap: Bitmap
) {
    val layout = binding.layoutPrayExport
    layout.draw(canvas)
    // The hidden views are restored before the deferred completes, and screenjob is cancelled only
    // after the caller has its bitmap.
    goneViewForScreen(false)
    obj.element.complete(bitmap)
    screenjob.cancel()
}

internal suspend fun PrayEtcFragment.completeScrollBitmap(
    isScroll: Boolean,
    obj: Ref.ObjectRef<CompletableDeferred<Bitmap?>>
) {
    if (!isScroll) obj.element.complete(null)
    // The deferred is taken before rendering and completed with the scroll content bitmap
    val deferred = obj.element
    // The size comes from the scroll view's first child, so the full content height is captured,
    // not just the visible area.
    val view = binding.layoutPrayScroll
    val b = getBitmapFromView(
        view,
        binding.layoutPrayScroll.getChildAt(0).width,
        binding.layoutPrayScroll.getChildAt(0).height
    )
    deferred.complete(b)
}

internal fun PrayEtcFragment.shareExport(bitmap: Bitmap) {
    shareBitmap(bitmap)
}

internal suspend fun PrayEtcFragment.showAiBannerDelayed() {
    // After 300 ms the banner animates in over 250 ms, and only when currentIsTemp is false.
    delay(300)
    if (!(activity as PrayActivity).currentIsTemp) {
        val aiB = (activity as PrayActivity).aiBanner
        with(Extensions) {
            (aiB.root).showWithAnimation(
                250L,
                aiB.lottieStar,
                aiB.textMid,
            )
        }
    }
}

internal suspend fun PrayEtcFragment.startIdleBannerWhenResumed() {
    lifecycle.withResumed {
        // Storing the job in nsIdleJob and using the view lifecycle scope lets it be cancelled and
        // end with the view.
        nsIdleJob = viewLifecycleOwner.lifecycleScope.launch {
            showAiBannerDelayed()
        }
    }
}
