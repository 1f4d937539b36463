/*
 * Draws a path onto a full-size Compose canvas through the platform canvas, shifting it so the
 * path's bounding box sits at a fixed inset from the canvas's bottom-left corner. The path's
 * interior is clipped away before the paint is applied, and the canvas state is saved and restored
 * around the whole operation.
 */
package lib.bible.writingpractice.ui.navigation

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.os.Build
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas

private class ComposeClippedCanvas(
    private val inset: Float,
    private val bounds: RectF,
    private val path: Path,
    private val paint: Paint,
) {
    @Composable
    fun composeClippedCanvas(text: String) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val canvas = drawContext.canvas
            val nativeCanvas = canvas.nativeCanvas
            // Worked example: on a 100-pixel-tall canvas with inset 8 and bounds left 2 and bottom
            // 50, the shift is 6 across and 42 down, so the box's bottom-left lands at (8, 92).
            val h = size.height - inset
            val deltaX = inset - bounds.left
            val deltaY = h - bounds.bottom

            // Saving first lets restore undo both the translation and the clip, so drawing that
            // follows on the same canvas is unaffected.
            nativeCanvas.save()
            nativeCanvas.translate(deltaX, deltaY)

            // Clip out the path's interior before drawing it
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // clipOutPath exists only from API 26; older releases reach the same result with
                // the DIFFERENCE region op.
                nativeCanvas.clipOutPath(path)
            } else {
                nativeCanvas.clipPath(path, Region.Op.DIFFERENCE)
            }

            nativeCanvas.drawPath(path, paint)
            nativeCanvas.restore()
        }
    }
}
