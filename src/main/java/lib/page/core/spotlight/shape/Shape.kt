package lib.page.core.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** The hole a target cuts into the dim background. */
interface Shape {
    /** Draws the shape centred on [point], at [value] (0 to 1) of its full size. */
    fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)
}
