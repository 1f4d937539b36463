/*
 * Implements a ScrollbarAdapter over a LazyListState by estimating pixel positions from the
 * average size of the visible items, because a lazy list does not measure items it has not laid
 * out. listState must be assigned before any member is read. maxScroll and scrollOffset turn the
 * list position into estimated pixels, and scrollTo maps pixels back to an item index plus an
 * offset.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.roundToInt

/**
 * Lazy 스크롤을 위해 필요한 어댑터
 */
internal class LazyListStateAdapter(
) : ScrollbarAdapter {

    lateinit var listState: LazyListState

    override val maxScroll: Float get() {
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        if (totalItems == 0) return 0f

        val visible = layoutInfo.visibleItemsInfo
        if (visible.isEmpty()) return 0f

        val viewportSize =
            (layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset).toFloat()
                .coerceAtLeast(0f)

        // 평균 항목 크기 대략 계산
        val averageItemSize = visible.map { it.size }.takeIf { it.isNotEmpty() }?.average()?.toFloat() ?: 0f
        if (averageItemSize <= 0f) return 0f

        // For example, 100 items averaging 50 px in an 800 px viewport give 5000 − 800 = 4200.
        return (averageItemSize * totalItems - viewportSize).coerceAtLeast(0f)
    }

    override suspend fun scrollTo(scrollOffset: Float) {
        val layoutInfo = listState.layoutInfo
        val totalItems = layoutInfo.totalItemsCount
        if (totalItems == 0) return

        val visible = layoutInfo.visibleItemsInfo
        if (visible.isEmpty()) return

        // 평균 항목 크기 대략 계산
        val averageItemSize = visible.map { it.size }.takeIf { it.isNotEmpty() }?.average()?.toFloat() ?: 0f
        if (averageItemSize <= 0f) return

        val clampedOffset = scrollOffset.coerceIn(0f, maxScroll)
        // For example, offset 1230 with 50 px items rounds 24.6 to index 25, which leaves a
        // remainder of 1230 − 1250 = −20 that is clamped to 0.
        val targetIndex = (clampedOffset / averageItemSize)
            .roundToInt()
            .coerceIn(0, totalItems - 1)

        val remainder = (clampedOffset - targetIndex * averageItemSize)
            .roundToInt()
            .coerceAtLeast(0)

        listState.scrollToItem(targetIndex, remainder)
    }

    override val scrollOffset: Float get() {
        val layoutInfo = listState.layoutInfo
        val firstVisible = layoutInfo.visibleItemsInfo.firstOrNull() ?: return 0f
        val averageItemSize = layoutInfo.visibleItemsInfo
            .takeIf { it.isNotEmpty() }
            ?.map { it.size }
            ?.average()
            ?: return 0f

        if (averageItemSize <= 0.0) return 0f

        // For example, index 3 with 50 px items and a first offset of −10 gives 150 + 10 = 160.
        val estimatedScrolled = firstVisible.index.toFloat() * averageItemSize.toFloat() - firstVisible.offset
        return estimatedScrolled
    }
}
