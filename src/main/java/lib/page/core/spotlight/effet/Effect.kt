package lib.page.core.spotlight.effet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** Decoration drawn around a target over the dim background. */
interface Effect {
    /** Draws the effect centred on [point]; [value] runs from 0 to 1 as the target appears. */
    fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint)
}
