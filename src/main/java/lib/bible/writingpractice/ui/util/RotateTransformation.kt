/*
 * Coil transformation that rotates the decoded bitmap by a fixed number of degrees and ignores the
 * requested size.
 */
package lib.bible.writingpractice.ui.util

import android.graphics.Bitmap
import android.graphics.Matrix
import coil3.size.Size
import coil3.transform.Transformation

class RotateTransformation(
    private val degrees: Float,
) : Transformation() {

    /**
     * Including the angle keeps cached results for different rotations apart.
     */
    override val cacheKey: String = "rotate_$degrees"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(
            input, 0, 0, input.width, input.height, matrix, true
        )
    }
}
