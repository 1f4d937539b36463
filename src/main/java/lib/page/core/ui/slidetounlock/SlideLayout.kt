/*
 * Intercepts every touch and runs a drag only when it begins over the thumb, moving the first
 * child by translationX rather than by layout. The position lives in the thumb's translation, so
 * percentage and done are both derived from it and from the track's inner width. reset animates
 * the translation back to 0 without telling the listeners.
 */
package lib.page.core.ui.slidetounlock

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A track whose first child is the thumb. A drag that starts on the thumb moves it along the
 * track, from the left edge to the right, and reports to the listeners.
 */
class SlideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val listeners = ArrayList<ISlideChangeListener>()
    private var sliding = false
    /**
     * The finger's x minus the thumb's translation at touch down, so the thumb keeps the same spot
     * under the finger.
     */
    private var downOffset = 0f

    private val thumb: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /** The thumb's position on the track, 0 at the start and 1 at the end. */
    val percentage: Float
        get() {
            val thumb = thumb ?: return 0f
            val max = maxTravel(thumb)
            // Example: width 500, no padding and a 100-pixel thumb give a max of 400, so a
            // translation of 200 gives 0.5. A track no wider than the thumb reports 0.
            return if (max <= 0f) 0f else thumb.translationX / max
        }

    fun addSlideChangeListener(listener: ISlideChangeListener) {
        listeners.add(listener)
    }

    /** Moves the thumb back to the start of the track. */
    fun reset() {
        thumb?.animate()?.translationX(0f)?.setDuration(RESET_DURATION)?.start()
    }

    private fun maxTravel(thumb: View): Float = (width - paddingLeft - paddingRight - thumb.width).toFloat()

    // The children only show the thumb; the track handles every touch itself.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val thumb = thumb ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val left = thumb.left + thumb.translationX
                // Returning false for a down outside the thumb means no further events of that
                // gesture come here.
                if (event.x < left || event.x > left + thumb.width) return false
                thumb.animate().cancel()
                sliding = true
                downOffset = event.x - thumb.translationX
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.forEach { it.onSlideStart(this) }
            }
            MotionEvent.ACTION_MOVE -> if (sliding) {
                // Clamped to the track; the inner coerceAtLeast keeps the range valid when the
                // track is narrower than the thumb.
                thumb.translationX = (event.x - downOffset).coerceIn(0f, maxTravel(thumb).coerceAtLeast(0f))
                val percentage = percentage
                listeners.forEach { it.onSlideChanged(this, percentage) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (sliding) {
                sliding = false
                // Only a thumb clamped at the very end counts as done.
                val done = percentage >= 1f
                listeners.forEach { it.onSlideEnd(this, done) }
            }
        }
        return true
    }

    companion object {
        private const val RESET_DURATION = 200L
    }
}
