/*
 * Scales both sides by value while the corner radius stays fixed.
 */
package lib.page.core.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/** A rounded rectangle of the given size in pixels that grows from its centre. */
class RoundedRectangle(private val height: Int, private val width: Int, private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        // Example: width 300 and height 100 at value 0.5 give half-sizes of 75 and 25, a 150 by 50
        // rectangle.
        val halfWidth = width / 2f * value
        val halfHeight = height / 2f * value
        val rect = RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth, point.y + halfHeight)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
