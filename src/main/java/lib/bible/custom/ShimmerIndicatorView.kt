/*
 * Fills the whole view with the gradient shader and matrix that ShimmerTextView pushes in through
 * applyShimmer. The gradient is kept only while the tab is selected and shimmer is enabled.
 * Otherwise the shader is cleared and the rectangle is drawn with the paint's plain colour.
 */
package lib.bible.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.view.View

@SuppressLint("ViewConstructor")
class ShimmerIndicatorView(context: Context) : View(context), ShimmerTarget {
    private var shader: Shader? = null
    private var matrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun applyShimmer(shader: Shader, matrix: Matrix, shimmerEnabled: Boolean, tabSelected: Boolean) {
        if (tabSelected) {
            if (!shimmerEnabled) {
                this.shader = null
                this.matrix.reset()
            } else {
                this.shader = shader
                // Copies the values, because the caller keeps moving its own matrix on every
                // animation frame.
                this.matrix.set(matrix)
            }
        } else {
            this.shader = null
            this.matrix.reset()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The shader object is shared with the text view, so its local matrix is set again from
        // this view's copy just before drawing.
        shader?.setLocalMatrix(matrix)
        paint.shader = shader
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
    }
}
