/*
 * Turns a view's touch stream into an over-scroll drag. Moves are measured against startY by the
 * subclass's MotionAttributes. While the adapter's view sits at its top or bottom edge, the extra
 * drag shifts the view through applyOffset instead of letting it scroll. On release the subclass's
 * AnimationAttributes give a view property and its current offset, and an ObjectAnimator brings
 * that property back to zero. Every step from idle to drag to bounce-back and back to idle passes
 * through setState, which is the only place the listener is told.
 */
package lib.bible.overScroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.util.Property
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import kotlin.math.abs

/**
 * Lets the adapter's view be dragged past its top or bottom edge and bounces it back on release.
 * Subclasses say along which axis the view moves.
 */
abstract class OverScrollBounceEffectDecoratorBase(
    private val viewAdapter: IOverScrollDecoratorAdapter,
    private val onTouch: ((MotionEvent) -> Unit)?,
    private val decelerateFactor: Float,
    private val touchDragRatioFwd: Float,
    private val touchDragRatioBck: Float
) : IOverScrollDecor, View.OnTouchListener {

    /** The view property the bounce-back animates, and the offset it starts from. */
    open class AnimationAttributes {
        var property: Property<View, Float>? = null
            private set
        var absOffset = 0f
            private set
        var maxOffset = 0f
            private set

        fun setProperty(property: Property<View, Float>) {
            this.property = property
        }

        fun setAbsOffset(offset: Float) {
            absOffset = offset
        }

        fun setMaxOffset(offset: Float) {
            maxOffset = offset
        }

        /**
         * Does nothing by default, so property and absOffset keep whatever a subclass set;
         * handleUp calls this just before reading them.
         */
        open fun captureFromView(view: View?) {}
    }

    /** Reads one move event: how far it is from the drag start and in which direction. */
    abstract class MotionAttributes {
        private var mAbsOffset = 0f
        private var mDeltaOffset = 0f
        private var mDirection = false

        /**
         * Fills the offset from firstY, its change and the direction. False means the event is not
         * one to act on, and it is passed on to the view untouched.
         */
        abstract fun handleMove(view: View?, event: MotionEvent?, firstY: Float?): Boolean

        fun setAbsOffset(offset: Float) {
            mAbsOffset = offset
        }

        fun getAbsOffset(): Float = mAbsOffset

        fun setDeltaOffset(offset: Float) {
            mDeltaOffset = offset
        }

        fun getDeltaOffset(): Float = mDeltaOffset

        /** True while the finger moves towards the end of the axis (down for vertical). */
        fun setDirection(direction: Boolean) {
            mDirection = direction
        }

        fun getDirection(): Boolean = mDirection
    }

    /**
     * Lazy because the factories are abstract: calling them from the base constructor would reach
     * a subclass before its own fields are set, so they are built on the first touch instead.
     */
    private val animationAttributes: AnimationAttributes by lazy { createAnimationAttributes() }
    private val motionAttributes: MotionAttributes by lazy { createMotionAttributes() }

    private var stateListener: IOverScrollStateListener? = null
    private var state = IOverScrollState.STATE_IDLE
    /**
     * Null after a release until the next down or move sets it again.
     */
    private var startY: Float? = null
    private var lastDelta = 0f
    /**
     * Positive while dragging at the start side and negative at the end side; lastDelta is the
     * part of the motion delta already added to it.
     */
    private var offset = 0f
    private var dragAtStart = false

    private val view: View
        get() = viewAdapter.view

    init {
        // The platform's own edge glow is switched off, and the decorator replaces any touch
        // listener the view had before.
        viewAdapter.view.overScrollMode = View.OVER_SCROLL_NEVER
        viewAdapter.view.setOnTouchListener(this)
    }

    abstract fun applyOffsetWithEvent(view: View?, offset: Float, event: MotionEvent?)

    abstract fun applyOffset(view: View?, offset: Float)

    abstract fun createAnimationAttributes(): AnimationAttributes

    abstract fun createMotionAttributes(): MotionAttributes

    override fun setOverScrollStateListener(listener: IOverScrollStateListener?) {
        stateListener = listener
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The hook sees every event, including the moves the decorator consumes.
        onTouch?.invoke(event)
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.getY(0)
                // Returning false lets the view handle the down itself, so ordinary scrolling and
                // clicks still work.
                false
            }
            MotionEvent.ACTION_MOVE -> handleMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleUp()
            else -> false
        }
    }

    private fun handleMove(event: MotionEvent): Boolean {
        // A move can arrive without a down, for instance right after a release cleared startY.
        if (startY == null) startY = event.getY(0)
        if (!motionAttributes.handleMove(view, event, startY)) return false
        val delta = motionAttributes.getDeltaOffset()

        if (state != IOverScrollState.STATE_DRAG_START_SIDE && state != IOverScrollState.STATE_DRAG_END_SIDE) {
            val towardsEnd = motionAttributes.getDirection()
            // Finger moving down needs the view at its top, finger moving up needs it at its
            // bottom; only then does a drag begin.
            val atEdge = if (towardsEnd) viewAdapter.isAtTop() else viewAdapter.isAtBottom()
            if (delta == 0f || !atEdge) {
                // Plain scrolling: the drag is measured from where the edge is reached.
                startY = event.getY(0)
                return false
            }
            // The side is fixed for the whole drag, and offset and lastDelta restart so the view
            // starts from where it rests.
            dragAtStart = towardsEnd
            offset = 0f
            lastDelta = 0f
            setState(if (towardsEnd) IOverScrollState.STATE_DRAG_START_SIDE else IOverScrollState.STATE_DRAG_END_SIDE)
        }

        // Moving away from the edge and back towards it drag with different ratios.
        val step = delta - lastDelta
        lastDelta = delta
        val awayFromEdge = (step > 0) == dragAtStart
        // Example with forward ratio 3 and back ratio 1: a 30 px pull from the top gives step 30
        // and offset 10; moving back to delta 20 gives step -10 and offset 0, which ends the drag.
        offset += step / if (awayFromEdge) touchDragRatioFwd else touchDragRatioBck
        if ((dragAtStart && offset <= 0f) || (!dragAtStart && offset >= 0f)) {
            // Back at the edge: the view scrolls normally again.
            applyOffset(view, 0f)
            startY = event.getY(0)
            setState(IOverScrollState.STATE_IDLE)
            return false
        }
        applyOffset(view, offset)
        // True consumes the move, so the view does not scroll while it is shifted.
        return true
    }

    private fun handleUp(): Boolean {
        // Cleared so the next gesture measures from its own starting point.
        startY = null
        if (state != IOverScrollState.STATE_DRAG_START_SIDE && state != IOverScrollState.STATE_DRAG_END_SIDE) {
            // A release outside a drag is left to the view, for clicks and flings.
            return false
        }
        // The subclass reads the view's current shift into absOffset before the animation starts
        // from it.
        animationAttributes.captureFromView(view)
        setState(IOverScrollState.STATE_BOUNCE_BACK)
        val property = animationAttributes.property
        if (property == null) {
            applyOffset(view, 0f)
            setState(IOverScrollState.STATE_IDLE)
            return true
        }
        ObjectAnimator.ofFloat(view, property, animationAttributes.absOffset, 0f).apply {
            duration = 200L
            // The animation always lasts 200 ms; only the size of decelerateFactor counts, because
            // its sign is dropped.
            interpolator = DecelerateInterpolator(abs(decelerateFactor))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    setState(IOverScrollState.STATE_IDLE)
                }
            })
            start()
        }
        return true
    }

    private fun setState(newState: IOverScrollState) {
        val oldState = state
        state = newState
        // Setting the same state again reaches no listener.
        if (oldState != newState) {
            stateListener?.onOverScrollStateChanged(this, oldState, newState)
        }
    }
}
