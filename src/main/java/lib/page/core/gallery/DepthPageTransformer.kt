/*
 * Places each page by its offset from the centre: pages at or left of centre slide as usual, and
 * pages right of it stay put underneath.
 */
package lib.page.core.gallery

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** The leaving page fades and shrinks behind the page coming in. */
class DepthPageTransformer : ViewPager2.PageTransformer {
    private val minScale = 0.75f

    override fun transformPage(view: View, position: Float) {
        view.apply {
            when {
                position < -1 -> alpha = 0f
                position <= 0 -> {
                    alpha = 1f
                    translationX = 0f
                    translationZ = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                // Example: at 0.5 the page gets alpha 0.5 and scale 0.75 + 0.25 × 0.5 = 0.875. Its
                // translationX of minus half its width cancels the pager's own offset, so it does
                // not slide.
                position <= 1 -> {
                    alpha = 1 - position
                    translationX = width * -position
                    translationZ = -1f
                    val scale = minScale + (1 - minScale) * (1 - abs(position))
                    scaleX = scale
                    scaleY = scale
                }
                else -> alpha = 0f
            }
        }
    }
}
