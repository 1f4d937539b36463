/*
 * Keeps the width fixed and scales only the height by value, with corners of constant radius.
 */
package lib.page.core.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF

/**
 * The delivery box row: always its full width, opening from its centre line to its full height
 * like a lid.
 */
class DeliveryTutorialRectangle(private val height: Float, private val width: Float, private val radius: Float) : Shape {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {
        // Example: height 200 at value 0.25 gives a half-height of 25, so the strip is 50 pixels
        // tall.
        val halfHeight = height / 2f * value
        val rect = RectF(point.x - width / 2f, point.y - halfHeight, point.x + width / 2f, point.y + halfHeight)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
