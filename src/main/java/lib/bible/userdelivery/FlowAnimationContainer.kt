/*
 * RelativeLayout that can overlay a one-shot Lottie view on itself. addLottie inflates the item
 * layout, sizes it to full width and to the container's current height less 50 pixels, pins it to
 * the top end and adds it. A listener removes that overlay from this container once its animation
 * ends, so overlays stack only while earlier ones are still running.
 */
package lib.bible.userdelivery

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import lib.bible.R

class FlowAnimationContainer(context: Context, attrs: AttributeSet): RelativeLayout(context, attrs) {

    private val inflater = LayoutInflater.from(context)

    fun getLayoutInflater() = inflater

    fun addLottie(){
        // The inflated root must be a LottieAnimationView, or the cast below throws.
        val lottieLayout = inflater.inflate(R.layout.layout_lottie_item, this, false)
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            height - 50
        ).apply {
            addRule(ALIGN_PARENT_END)
            addRule(ALIGN_PARENT_TOP)
        }
        addView(lottieLayout, layoutParams)

        (lottieLayout as LottieAnimationView).let { view ->
            view?.addAnimatorListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                    view?.apply {
                        removeAllAnimatorListeners()
                        removeView(view)
                    }
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
    }
}
