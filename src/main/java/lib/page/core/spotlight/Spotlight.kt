/*
 * Runs a tutorial as a small state machine keyed on currentIndex. start adds one SpotlightView to
 * the window's decor view and shows target 0, next swaps targets, and finish removes the view.
 * Showing a target moves its overlay into the view and runs a ValueAnimator whose 0-to-1 value
 * becomes the view's progress. Each progress change redraws the holes at that size. Calls made in
 * the wrong state, such as next before start, simply return.
 */
package lib.page.core.spotlight

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Coach marks: dims the whole window and shows the targets one by one, each cut out of the dim
 * layer by its shape at its anchor(s), with its overlay view on top. Made through [Builder].
 */
class Spotlight private constructor(
    private val container: ViewGroup,
    private val view: SpotlightView,
    private val targets: List<Target>,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?
) {
    /** Index of the target on screen; -1 before start and after finish. */
    var currentIndex = -1
        private set

    /**
     * One animator per shown target; endCurrent cancels it before the next one is made.
     */
    private var animator: ValueAnimator? = null

    /** Adds the dim layer and shows the first target. Does nothing without targets or when running. */
    fun start() {
        // An index of 0 or more means a tutorial is running, so a second start is ignored.
        if (currentIndex >= 0 || targets.isEmpty()) return
        // The decor view is the window's top view, so the dim layer covers the whole window.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener?.onStarted()
        show(0)
    }

    /** Ends the current target and shows the next one; after the last target it finishes. */
    fun next() {
        if (currentIndex < 0) return
        // Example: with three targets and index 2, the next index would be 3, so this finishes
        // instead.
        if (currentIndex + 1 >= targets.size) {
            finish()
            return
        }
        // The old target's overlay and listener end before the new target starts.
        endCurrent()
        show(currentIndex + 1)
    }

    /** Ends the current target and removes the dim layer. */
    fun finish() {
        if (currentIndex < 0) return
        endCurrent()
        // Back at -1, start works again and shows target 0 from scratch.
        currentIndex = -1
        container.removeView(view)
        listener?.onEnded()
    }

    private fun show(index: Int) {
        currentIndex = index
        val target = targets[index]
        // A view can have only one parent, so the overlay leaves any earlier parent before
        // addView.
        target.overlay?.let { overlay ->
            (overlay.parent as? ViewGroup)?.removeView(overlay)
            view.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        view.target = target
        // Starts the hole at size 0 so it opens from nothing.
        view.progress = 0f
        target.listener?.onStarted()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = this@Spotlight.duration
            interpolator = this@Spotlight.interpolator
            addUpdateListener { view.progress = it.animatedValue as Float }
            start()
        }
    }

    private fun endCurrent() {
        animator?.cancel()
        val target = targets[currentIndex]
        target.overlay?.let { view.removeView(it) }
        view.target = null
        target.listener?.onEnded()
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var backgroundColor = DEFAULT_BACKGROUND
        private var duration = DEFAULT_DURATION
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var listener: OnSpotlightListener? = null

        fun setTargets(targets: List<Target>): Builder = apply { this.targets = targets }

        fun setBackgroundColorRes(@ColorRes colorRes: Int): Builder =
            apply { backgroundColor = ContextCompat.getColor(activity, colorRes) }

        /** How long each target takes to open, in milliseconds. */
        fun setDuration(duration: Long): Builder = apply { this.duration = duration }

        fun setAnimation(interpolator: TimeInterpolator): Builder = apply { this.interpolator = interpolator }

        fun setOnSpotlightListener(listener: OnSpotlightListener): Builder = apply { this.listener = listener }

        fun build(): Spotlight {
            val container = activity.window.decorView as ViewGroup
            val view = SpotlightView(activity, backgroundColor)
            return Spotlight(container, view, targets, duration, interpolator, listener)
        }

        companion object {
            /**
             * The hex literal is a Long above Int.MAX_VALUE; toInt keeps its bits as an ARGB
             * colour.
             */
            private const val DEFAULT_BACKGROUND = 0xB3000000.toInt()
            private const val DEFAULT_DURATION = 1000L
        }
    }

    /** The dim layer. It takes every touch, so only the overlays react to taps. */
    @SuppressLint("ViewConstructor")
    internal class SpotlightView(context: Context, private val backgroundColor: Int) : FrameLayout(context) {
        /**
         * CLEAR erases the pixels it covers to transparent, which is what makes the holes.
         */
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        private val effectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        private val location = IntArray(2)

        var target: Target? = null
            set(value) {
                field = value
                invalidate()
            }

        var progress = 0f
            set(value) {
                field = value
                invalidate()
            }

        init {
            // FrameLayout skips onDraw by default; this turns it on.
            setWillNotDraw(false)
            // The holes clear pixels of this view's own layer, not of the window below.
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Being clickable, the view consumes touches that miss the overlays, so taps never
            // reach the screen below.
            isClickable = true
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // Fills the whole layer first; the holes are then cut from it.
            canvas.drawColor(backgroundColor)
            val target = target ?: return
            // Anchors are window coordinates.
            getLocationInWindow(location)
            canvas.save()
            // Shifting by minus the view's own window position lets window coordinates be drawn as
            // they are.
            canvas.translate(-location[0].toFloat(), -location[1].toFloat())
            // A target with no anchors list falls back to its single anchor.
            val points = target.anchors.ifEmpty { listOf(target.anchor) }
            points.forEachIndexed { i, point ->
                val shape = target.shapes.getOrNull(i) ?: target.shape
                // The shape comes from shapes at the anchor's index, else from target.shape. With
                // two anchors and one entry in shapes, the second anchor uses target.shape.
                shape.draw(canvas, point, progress, holePaint)
                target.effect.draw(canvas, point, progress, effectPaint)
            }
            canvas.restore()
        }
    }
}
