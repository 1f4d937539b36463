/*
 * Adds extra space under the final list item only, through RecyclerView's item offsets.
 */
package lib.bible.aichat.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves bottomMargin pixels under the last row, so it can scroll clear of the buttons that
 * float over the list.
 */
class BottomMarginItemDecoration(private val bottomMargin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Only the row at adapter position itemCount - 1 gets the margin; every other row keeps
        // the zero offset it came with.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = bottomMargin
        }
    }
}
