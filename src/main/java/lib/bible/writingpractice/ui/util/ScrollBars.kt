/*
 * Draws a vertical scrollbar on a Canvas from an adapter's maximum scroll and current offset, and
 * turns drags on the bar into scroll jumps. The box records its measured size through
 * onSizeChanged. The drawing code and the drag handler size the thumb with the same rule: the
 * height times height / (height + maxScroll), but never below the minimum thumb length. A drag
 * point becomes a scroll offset by centring the thumb under the finger. The adapter's suspend
 * scrollTo then runs in a remembered coroutine scope, and rememberScrollbarAdapter lets a
 * ScrollState drive the bar.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 一个简单的 Canvas 竖向滚动条。
 */
@Composable
fun VerticalScrollbar(
    adapter: ScrollbarAdapter,
    modifier: Modifier = Modifier,
    style: ScrollbarStyle = ScrollbarDefaults.defaultStyle(),
    draggable: Boolean = true
) {
    // Dp values are turned into pixels once per composition so that the drawing maths and the drag
    // maths both work in pixels.
    val density = LocalDensity.current
    val thicknessPx = with(density) { style.thickness.toPx() }
    val minThumbPx = with(density) { style.minThumbLength.toPx() }

    // Starts at zero, so drags that arrive before the first measurement return early in
    // updateScrollFromThumbPosition.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = modifier
            .width(style.thickness)
            .onSizeChanged { containerSize = it }
            .pointerInput(draggable, adapter, containerSize, minThumbPx) {
                // When dragging is off, the bar only draws and takes no pointer input.
                if (!draggable) return@pointerInput
                // Pressing on the track jumps to that point at once, before any movement, and each
                // drag step marks its change consumed.
                detectDragGestures(
                    onDragStart = { offset ->
                        updateScrollFromThumbPosition(
                            y = offset.y,
                            containerHeight = containerSize.height.toFloat(),
                            minThumbPx = minThumbPx,
                            adapter = adapter,
                            coroutineScope = coroutineScope
                        )
                    },
                    onDrag = { change, _ ->
                        change.consume()
                        updateScrollFromThumbPosition(
                            y = change.position.y,
                            containerHeight = containerSize.height.toFloat(),
                            minThumbPx = minThumbPx,
                            adapter = adapter,
                            coroutineScope = coroutineScope
                        )
                    }
                )
            }
    ) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            val height = size.height
            if (height <= 0f) return@Canvas

            val maxScroll = adapter.maxScroll
            // Nothing is drawn when there is no height or nothing to scroll.
            if (maxScroll <= 0f) return@Canvas

            // Example: a height of 400 and a maxScroll of 1200 give a ratio of 0.25, so the thumb
            // is 100 px, unless minThumbPx is larger.
            val viewportRatio = (height / (height + maxScroll)).coerceIn(0f, 1f)
            val thumbLength = (height * viewportRatio).coerceAtLeast(minThumbPx)
            // When the minimum length makes the thumb fill the whole track, neither the track nor
            // the thumb is drawn.
            if (thumbLength >= height) return@Canvas

            val progress = (adapter.scrollOffset / maxScroll).coerceIn(0f, 1f)
            // With a 100 px thumb, a 400 px height and an offset of 600 out of 1200, progress is
            // 0.5, so the thumb's top sits at 150.
            val thumbOffset = (height - thumbLength) * progress

            // The track is drawn first, so the thumb paints over it. Both use the thickness as the
            // corner radius.
            drawRoundRect(
                color = style.trackColor,
                size = Size(width = thicknessPx, height = height),
                cornerRadius = CornerRadius(thicknessPx)
            )

            drawRoundRect(
                color = style.thumbColor,
                topLeft = Offset(0f, thumbOffset),
                size = Size(width = thicknessPx, height = thumbLength),
                cornerRadius = CornerRadius(thicknessPx)
            )
        }
    }
}

/**
 * Keyed on the ScrollState, so recomposition keeps the same adapter until the state changes.
 */
@Composable
fun rememberScrollbarAdapter(scrollState: ScrollState): ScrollbarAdapter {
    return remember(scrollState) { ScrollStateAdapter(scrollState) }
}

private fun updateScrollFromThumbPosition(
    y: Float,
    containerHeight: Float,
    minThumbPx: Float,
    adapter: ScrollbarAdapter,
    coroutineScope: CoroutineScope
) {
    if (containerHeight <= 0f) return

    val maxScroll = adapter.maxScroll
    if (maxScroll <= 0f) return

    val viewportRatio = (containerHeight / (containerHeight + maxScroll)).coerceIn(0f, 1f)
    val thumbLength = (containerHeight * viewportRatio).coerceAtLeast(minThumbPx)
    // Travel is zero when the minimum thumb covers the whole container.
    val trackTravel = (containerHeight - thumbLength).coerceAtLeast(0f)

    // Example: y = 250 with a 100 px thumb gives an offset of 200. Over a travel of 300, the ratio
    // is about 0.667, which makes the target 800 of 1200.
    val thumbOffset = (y - thumbLength / 2f).coerceIn(0f, trackTravel)
    val ratio = if (trackTravel > 0f) thumbOffset / trackTravel else 0f
    val targetScroll = ratio * maxScroll

    // Each drag event launches its own scroll job and does not wait for it.
    coroutineScope.launch {
        adapter.scrollTo(targetScroll)
    }
}
