/*
 * Holds the scrollbar's look. The thickness sets both the bar's width and the corner radius,
 * minThumbLength is the smallest the thumb can be, and the track and thumb are translucent black.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
data class ScrollbarStyle(
    val thickness: Dp = 4.dp,
    val minThumbLength: Dp = 32.dp,
    val trackColor: Color = Color.Black.copy(alpha = 0.12f),
    val thumbColor: Color = Color.Black.copy(alpha = 0.38f),
    val shape: Shape = RoundedCornerShape(9999.dp)
)
