package lib.bible.overScroll

import android.widget.ScrollView
import java.util.Timer

/**
 * Puts the vertical bounce effect on a scroll view. Dragging past the top reports true to
 * onOverScroll and past the bottom false; every state change also goes to stateListener.
 */
class OverScrollDecoratorHelper {

    /** Returns a timer on which the caller schedules work for the attached view. */
    fun attach(
        scrollView: ScrollView,
        stateListener: IOverScrollStateListener? = null,
        onOverScroll: (isUp: Boolean) -> Unit
    ): Timer {
        val decor = VerticalOverScrollBounceEffectDecorator(ScrollViewOverScrollDecorAdapter(scrollView), null)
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
