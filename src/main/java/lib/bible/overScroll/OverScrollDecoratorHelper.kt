/*
 * Wires a scroll view to the vertical bounce decorator. Every touch first passes through a
 * long-press detector, and the decorator's state changes become a top-or-bottom callback before
 * being forwarded unchanged to stateListener.
 */
package lib.bible.overScroll

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ScrollView
import java.util.Timer

/**
 * Puts the vertical bounce effect on a scroll view. Dragging past the top reports true to
 * onOverScroll and past the bottom false; every state change also goes to stateListener. A long
 * press on the view goes to onLongClick.
 */
class OverScrollDecoratorHelper {

    /** Returns a timer on which the caller schedules work for the attached view. */
    fun attach(
        scrollView: ScrollView,
        stateListener: IOverScrollStateListener? = null,
        onLongClick: ((MotionEvent) -> Unit)? = null,
        onOverScroll: (isUp: Boolean) -> Unit
    ): Timer {
        // The decorator hands every touch of the view to its hook, here a long-press detector
        val longPress = GestureDetector(scrollView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                onLongClick?.invoke(e)
            }
        })
        // No reference to decor is kept here; the view holds it as its touch listener.
        val decor = VerticalOverScrollBounceEffectDecorator(ScrollViewOverScrollDecorAdapter(scrollView)) { longPress.onTouchEvent(it) }
        // onOverScroll fires once per drag, when a drag state is entered, because setState reports
        // only real changes; idle and bounce-back reach stateListener alone.
        decor.setOverScrollStateListener { source, oldState, newState ->
            when (newState) {
                IOverScrollState.STATE_DRAG_START_SIDE -> onOverScroll(true)
                IOverScrollState.STATE_DRAG_END_SIDE -> onOverScroll(false)
                else -> {}
            }
            stateListener?.onOverScrollStateChanged(source, oldState, newState)
        }
        return Timer()
    }
}
