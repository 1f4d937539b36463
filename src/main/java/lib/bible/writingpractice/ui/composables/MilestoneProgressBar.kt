package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Horizontal progress bar that renders the progress line (from left to
 * [progress] * width) using two segment colors.
 *
 * @param modifier Modifier to apply to the canvas.
 * @param progress Lambda that provides the current progress; it is clamped to [0f..1f].
 * @param spec Milestones specification; not used when drawing.
 * @param fillColor Color used for the filled portion of the line.
 * @param backgroundColor Color used for the unfilled track.
 * @param activeFillColor Defaults to [fillColor]; not used when drawing.
 * @param activeBackgroundColor Defaults to [backgroundColor]; not used when drawing.
 * @param strokeWidth Visual width of the drawn line.
 * @param strokeCap Visual stroke cap used for the line ends.
 */
@Composable
fun MilestoneProgressBar(
  modifier: Modifier = Modifier,
  progress: () -> Float,
  spec: MilestonesSpec = MilestonesSpec.Default,
  fillColor: Color = Color(0xFF7658F0),
  backgroundColor: Color = Color(0xFFE4E6EC),
  activeFillColor: Color = fillColor,
  activeBackgroundColor: Color = backgroundColor,
  strokeWidth: Dp = 4.dp,
  strokeCap: StrokeCap = StrokeCap.Round,
) {
  // Holds the latest lambda, so drawing always calls the current progress provider.
  val state = rememberUpdatedState(progress)

  Canvas(modifier = modifier) {
    drawProgressLines(
      strokeWidth = strokeWidth,
      backgroundColor = backgroundColor,
      strokeCap = strokeCap,
      fillColor = fillColor,
      progress = state,
    )
  }
}

private fun progressOf(
  state: State<() -> Float>,
): () -> Float {
  // Read during drawing, so the newest lambda is used on every frame.
  return state.value
}

private fun DrawScope.drawProgressLines(
  strokeWidth: Dp,
  backgroundColor: Color,
  strokeCap: StrokeCap,
  fillColor: Color,
  progress: State<() -> Float>,
) {
  // Out-of-range values are clamped, e.g. 1.3 becomes 1 and -0.2 becomes 0.
  val progressValue = progressOf(progress)().coerceIn(
    minimumValue = 0f,
    maximumValue = 1f,
  )
  // Both lines are vertically centered; round caps reach half a stroke past each end.
  val y = size.height / 2f
  val strokePx = strokeWidth.toPx()
  val w = size.width

  // Background full line
  drawLine(
    color = backgroundColor,
    start = Offset(x = 0f, y = y),
    end = Offset(x = w, y = y),
    strokeWidth = strokePx,
    cap = strokeCap,
  )

  // The fill is drawn after the track so it paints over it, and is skipped at zero progress.
  if (progressValue > 0f) {
    // With width 300 px and progress 0.25, the fill ends at x = 75.
    drawLine(
      color = fillColor,
      start = Offset(x = 0f, y = y),
      end = Offset(x = w * progressValue, y = y),
      strokeWidth = strokePx,
      cap = strokeCap,
    )
  }
}
