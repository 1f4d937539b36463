/*
 * The scrollbar reads its size and position from this contract and jumps through scrollTo.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.runtime.Stable

@Stable
interface ScrollbarAdapter {
    /** 最大可滚动距离（像素）。 */
    val maxScroll: Float

    /** 当前滚动偏移（像素）。 */
    val scrollOffset: Float

    /** 直接跳转到指定偏移。 */
    suspend fun scrollTo(scrollOffset: Float)
}
