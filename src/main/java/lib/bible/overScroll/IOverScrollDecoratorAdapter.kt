/*
 * Gives the bounce decorator the view it moves and the edge checks that decide when a drag becomes
 * an over-scroll.
 */
package lib.bible.overScroll

import android.view.View

/** Tells a decorator which view it moves and whether that view is scrolled to an edge. */
interface IOverScrollDecoratorAdapter {
    val view: View

    fun isAtTop(): Boolean

    fun isAtBottom(): Boolean
}
