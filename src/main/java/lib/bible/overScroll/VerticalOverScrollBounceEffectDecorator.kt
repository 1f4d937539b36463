/*
 * Supplies the vertical half of a bounce over-scroll effect built on
 * OverScrollBounceEffectDecoratorBase. Drag offsets are applied as the view's Y translation. The
 * two factory methods give the base vertical animation and motion attribute objects, which read
 * and track that same translationY.
 */
package lib.bible.overScroll

import android.view.MotionEvent
import android.view.View

import lib.page.core.util.CLog

// 세로 방향 over-scroll bounce 효과
class VerticalOverScrollBounceEffectDecorator : OverScrollBounceEffectDecoratorBase {

    /**
     * The short form uses a forward drag ratio of 10, a backward ratio of 1 and a decelerate
     * factor of -2, and passes the long-click callback on as the touch callback.
     */
    constructor(viewAdapter: IOverScrollDecoratorAdapter?,
                onLongClick: ((MotionEvent) -> Unit)?)
            : this(viewAdapter, onLongClick, 10f, 1f, -2f)

    /**
     * viewAdapter must be non-null because the !! throws otherwise; the base receives
     * decelerateFactor before the two drag ratios.
     */
    constructor(viewAdapter: IOverScrollDecoratorAdapter?,
                onTouch: ((MotionEvent) -> Unit)?,
                touchDragRatioFwd: Float,
                touchDragRatioBck: Float,
                decelerateFactor: Float) : super(viewAdapter!!,
                onTouch,
                decelerateFactor,
                touchDragRatioFwd,
                touchDragRatioBck) {
    }

    override fun applyOffsetWithEvent(view: View?, offset: Float, event: MotionEvent?) {
        view?.translationY = offset
        // Shifts every pointer by offset minus the first pointer's y, so that y ends up equal to
        // offset; for example, y 300 with offset 40 moves the event by -260.
        event?.offsetLocation(0f, offset - event.getY(0))
    }



    override fun applyOffset(view: View?, offset: Float) {
        // Without an event the move is damped, so an offset of 50 gives a translationY of 40.
        view?.translationY = offset / 1.25f;
    }

    class AnimationAttributesVertical : OverScrollBounceEffectDecoratorBase.AnimationAttributes() {

        init {
            setProperty(View.TRANSLATION_Y);
        }

        override fun captureFromView(view: View?) {
            // Uses the current translation as the absolute offset and the view height as the
            // largest offset.
            view?.let { setAbsOffset(it.translationY) }
            view?.let { setMaxOffset(it.height.toFloat()) }
        }

    }


    class MotionAttributesVertical : MotionAttributes() {
        override fun handleMove(view: View?, event: MotionEvent?, firstY: Float?): Boolean {
            val action = event?.action
            CLog.v("MotionAttributesVertical : $firstY , $action")
            // Reports no move when the start y or the event is missing; otherwise the delta is the
            // first pointer's y minus firstY, and view must be non-null at the !! below.
            if (firstY == null) {
                return false
            }

            val diff: Float? = event?.getY(0)?.minus(firstY)

            if (diff == null) {
                return false
            }

            if (0 > Math.abs(diff)) {
                return false
            }

            setAbsOffset(view!!.translationY);
            setDeltaOffset(diff);
            // A positive delta, meaning a drag down from firstY, sets the direction to true; a
            // zero or negative delta sets it to false.
            setDirection(if (getDeltaOffset() > 0) true else false);

            return true;
        }
    }

    override fun createAnimationAttributes(): OverScrollBounceEffectDecoratorBase.AnimationAttributes {
        return VerticalOverScrollBounceEffectDecorator.AnimationAttributesVertical();
    }

    override fun createMotionAttributes(): OverScrollBounceEffectDecoratorBase.MotionAttributes {
        return VerticalOverScrollBounceEffectDecorator.MotionAttributesVertical();
    }

}
