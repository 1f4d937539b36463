/*
 * An Effect with an empty draw, for targets that need only their hole.
 */
package lib.page.core.spotlight.effet

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/** Draws nothing. */
class EmptyEffect : Effect {
    override fun draw(canvas: Canvas, point: PointF, value: Float, paint: Paint) {}
}
