/*
 * Adapts a ScrollView for the over-scroll decorator, reporting top or bottom once the view can no
 * longer scroll up or down.
 */
package lib.bible.overScroll

import android.view.View
import android.widget.ScrollView

class ScrollViewOverScrollDecorAdapter(val mView: ScrollView) : IOverScrollDecoratorAdapter {

    override val view: View
        get() = mView


    override fun isAtTop(): Boolean {
        return !mView.canScrollVertically(-1)
    }

    override fun isAtBottom(): Boolean {
        return !mView.canScrollVertically(1)
    }

}
