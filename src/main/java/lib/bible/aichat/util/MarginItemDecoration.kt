/*
 * Spaces list rows apart by giving every row after the first a top offset.
 */
package lib.bible.aichat.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of spaceDp between the rows of a vertical list; the first row gets no top gap.
 */
class MarginItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.getChildAdapterPosition(view) > 0) {
            // Converts dp to px by the screen density and truncates: 8dp at density 2.75 gives
            // 22px.
            outRect.top = (spaceDp * view.resources.displayMetrics.density).toInt()
        }
    }
}
