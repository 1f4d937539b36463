/*
 * Gives every item the same horizontal inset, in pixels, on both its left and right sides.
 */
package lib.bible

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ViewPagerItemDecoration(
    private val currentVisibleItemPx: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pageOffset = currentVisibleItemPx
        outRect.right = pageOffset
        outRect.left = pageOffset
    }
}
