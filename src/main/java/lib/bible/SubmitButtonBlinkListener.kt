/*
 * An animator listener that, on start, clears the overlay and adds the drawable if one is set.
 * overlay must be assigned before the animation starts; end, cancel and repeat do nothing.
 */
package lib.bible

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.ViewGroupOverlay

class SubmitButtonBlinkListener : Animator.AnimatorListener {
    lateinit var overlay: ViewGroupOverlay
    var drawable: Drawable? = null
    override fun onAnimationStart(animation: Animator) {
        overlay.clear()
        drawable?.run {
            overlay.add(drawable!!)
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
