/*
 * Spaces RecyclerView items with half of a 12dp gap above and below each, leaving no top offset on
 * the first item and using the caller's bottomMargin under the last.
 */
package lib.bible.aichat.util

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingDecoration(private val bottomMargin: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Add top and bottom spacing between items
        val spaceTop = view.dpToPx(12) / 2
        val spaceBottom = view.dpToPx(12) / 2

        val position = parent.getChildAdapterPosition(view)
        val totalCount = state.itemCount
        val lastIndex = (totalCount - 1).coerceAtLeast(0)

        // At density 2.0, 12dp is 24px, so each side gets 12px and two neighbours end up 24px
        // apart. The last item's bottom is then replaced with bottomMargin, and an empty list
        // still yields lastIndex 0.
        outRect.top = if (position == 0) 0 else spaceTop
        outRect.bottom = if (position == lastIndex) 0 else spaceBottom
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = bottomMargin // Add margin for the last item
        }
    }

    private fun View.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
