/*
 * Converts dp to pixels with the system density and runs one-shot ViewPropertyAnimator effects:
 * slide-in, bounce, pop in and out from the bottom centre, and fades. The in-effects make the view
 * visible and reset their start values first. The out-effects animate from wherever the view is
 * and set INVISIBLE at the end, so the view keeps its space. The bubble and memo names are aliases
 * for the pop and fade pairs.
 */
package lib.bible.utils

import android.content.res.Resources
import android.view.View
import android.view.animation.OvershootInterpolator
import kotlin.math.roundToInt

/** Pixel sizes and the small show/hide animations of the reader's views. */
object UiUtil {
    private const val SHOW_DURATION = 300L
    private const val BUBBLE_DURATION = 250L

    /**
     * Rounded to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    /** Fades the view in while it rises 20 dp into place. */
    fun animateShowFor(view: View, duration: Long) {
        view.alpha = 0f
        view.translationY = dpToPx(20).toFloat()
        view.animate().alpha(1f).translationY(0f).setDuration(duration).start()
    }

    fun animateShow(view: View) = animateShowFor(view, SHOW_DURATION)

    /** A short bounce that draws the eye to the first item. */
    fun animateFirstItem(view: View) {
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        // Tension 3 swings past full size before settling back to 1.
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator(3f)).setDuration(400L).start()
    }

    /** Pops the view up from its bottom centre after [delay] ms. */
    fun animateIn(view: View, delay: Long) {
        view.visibility = View.VISIBLE
        view.pivotX = view.width / 2f
        // Pivot at the bottom centre; before layout, width and height are 0, so the pivot sits at
        // the top-left corner.
        view.pivotY = view.height.toFloat()
        view.alpha = 0f
        view.scaleX = 0f
        view.scaleY = 0f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(delay)
            .setInterpolator(OvershootInterpolator()).setDuration(BUBBLE_DURATION).start()
    }

    /** Shrinks the view into its bottom centre after [delay] ms, then hides it. */
    fun animateOut(view: View, delay: Long) {
        view.pivotX = view.width / 2f
        view.pivotY = view.height.toFloat()
        // Scale and alpha stay 0 afterwards; animateIn resets them.
        view.animate().alpha(0f).scaleX(0f).scaleY(0f).setStartDelay(delay).setDuration(BUBBLE_DURATION)
            .withEndAction { view.visibility = View.INVISIBLE }.start()
    }

    fun fadeIn(view: View, delay: Long) {
        view.visibility = View.VISIBLE
        view.alpha = 0f
        view.animate().alpha(1f).setStartDelay(delay).setDuration(BUBBLE_DURATION).start()
    }

    /** Fades the view out after [delay] ms, then hides it. */
    fun fadeOut(view: View, delay: Long) {
        view.animate().alpha(0f).setStartDelay(delay).setDuration(BUBBLE_DURATION)
            .withEndAction { view.visibility = View.INVISIBLE }.start()
    }

    fun animateBubbleIn(view: View, delay: Long) = animateIn(view, delay)

    fun animateBubbleOut(view: View, delay: Long) = animateOut(view, delay)

    fun animateMemoIn(view: View, delay: Long) = fadeIn(view, delay)

    fun animateMemoOut(view: View, delay: Long) = fadeOut(view, delay)

    /** Shows the view with a pop from nothing to full size over [duration] ms. */
    fun showWithAnimation(view: View, duration: Long) {
        view.visibility = View.VISIBLE
        view.scaleX = 0f
        // Unlike animateIn, alpha is not reset, so the view pops at whatever alpha it has.
        view.scaleY = 0f
        view.animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setDuration(duration).start()
    }
}
