/*
 * Lets a ScrollState drive the scrollbar by exposing its integer maximum and current value as
 * floats, and by scrolling it to a clamped pixel offset.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.foundation.ScrollState
import kotlin.math.roundToInt

/**
 * 将 [ScrollState] 适配到 [ScrollbarAdapter]。
 */
internal class ScrollStateAdapter(
    private val scrollState: ScrollState
) : ScrollbarAdapter {
    override val maxScroll: Float
        get() = scrollState.maxValue.toFloat()

    override val scrollOffset: Float
        get() = scrollState.value.toFloat()

    override suspend fun scrollTo(scrollOffset: Float) {
        // ScrollState takes whole pixels, so the target is clamped to range first and then
        // rounded, for example 800.6 becomes 801.
        val target = scrollOffset.coerceIn(0f, scrollState.maxValue.toFloat()).roundToInt()
        scrollState.scrollTo(target)
    }
}
