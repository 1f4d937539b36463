/*
 * Draws separators in two steps that must agree. getItemOffsets reserves lineHeight pixels under
 * every row but the last, and onDraw paints the grey rectangle into that gap just below each
 * child. Both steps use the same last-row test and the same height, so the line never covers a
 * row.
 */
package lib.bible.aichat.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a 1dp grey line between the rows of a vertical list, none under the last row.
 */
class DividerItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * The Long literal is turned into the ARGB Int that Paint expects.
     */
    private val paint = Paint().apply { color = 0xFFE0E0E0.toInt() }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        if (parent.getChildAdapterPosition(view) < state.itemCount - 1) {
            outRect.bottom = lineHeight(view)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Skipped as in getItemOffsets, so no line is drawn where no gap was reserved.
            if (parent.getChildAdapterPosition(child) == state.itemCount - 1) continue
            val top = child.bottom.toFloat()
            canvas.drawRect(
                parent.paddingLeft.toFloat(), top,
                (parent.width - parent.paddingRight).toFloat(), top + lineHeight(child), paint
            )
        }
    }

    /**
     * The density truncated to whole pixels, at least one: 2.75 gives 2 and 0.75 gives 1.
     */
    private fun lineHeight(view: View): Int =
        view.resources.displayMetrics.density.toInt().coerceAtLeast(1)
}
