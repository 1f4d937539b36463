/*
 * Cuts a circle whose radius scales with value; at 0.5 it is half the given radius.
 */
package lib.page.core.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

class Circle(private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        canvas.drawCircle(point.x, point.y, radius * value, paint)
    }
}
