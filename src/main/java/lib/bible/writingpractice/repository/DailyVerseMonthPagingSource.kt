/*
 * Serves MonthGroup pages where index 0 is the end date's month and each higher index is one month
 * earlier, running loads on the IO dispatcher. The month count is computed once; load turns keys
 * into an index range and asks the repository for each month's days, bounded by the global start
 * and end dates; getRefreshKey recovers a start index from a loaded page.
 */
package lib.bible.writingpractice.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.bible.writingpractice.data.ui.MonthGroup

/** Pages months from the end date's month back to the start date's month. */
class DailyVerseMonthPagingSource(
    private val repository: DailyVerseRepository,
    private val startDate: LocalDate,
    private val endDate: LocalDate
) : PagingSource<Int, MonthGroup>() {

    private val startMonth by lazy { YearMonth.from(startDate) }
    private val endMonth by lazy { YearMonth.from(endDate) }
    /**
     * Counts months inclusively: 2023-11-15 to 2024-02-03 is 3 months apart plus 1, giving 4; an
     * end month before the start month yields 0.
     */
    private val totalMonthCount by lazy { (ChronoUnit.MONTHS.between(startMonth.atDay(1), endMonth.atDay(1)).toInt() + 1).coerceAtLeast(0) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MonthGroup> = withContext(Dispatchers.IO) {
        try {
            val loadSize = params.loadSize
            // A prepend key is the exclusive end of the page to load, so the page ends right
            // where the following page starts.
            val startIndex = if (params is LoadParams.Prepend) maxOf(params.key - loadSize, 0) else params.key ?: 0

            // Past the last month, the empty page keeps itemsBefore at the requested index so
            // placeholders stay aligned.
            if (totalMonthCount == 0 || startIndex >= totalMonthCount) {
                return@withContext LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null,
                    itemsBefore = startIndex,
                    itemsAfter = 0
                )
            }

            // Capped at the month count: with 4 months, start 2 and loadSize 3 the range is 2 to
            // 4; a prepend key of 2 with loadSize 3 gives 0 to 2.
            val endIndex = (if (params is LoadParams.Prepend) params.key else startIndex + loadSize).coerceAtMost(totalMonthCount)
            val monthGroups = mutableListOf<MonthGroup>()

            for (index in startIndex until endIndex) {
                // 從結束月開始往前推，找最新（最上面）到最舊（最底部）的順序
                val month = endMonth.minusMonths(index.toLong())
                // One repository query per month, run one after another.
                val days = repository.getDayGroupsForMonth(
                    month = month,
                    globalStartDate = startDate,
                    globalEndDate = endDate
                )
                monthGroups += MonthGroup(yearMonth = month, days = days)
            }

            // Keys are indexes: the next page starts at endIndex and a prepend ends at startIndex.
            val nextKey = if (endIndex >= totalMonthCount) null else endIndex
            val prevKey = if (startIndex == 0) null else startIndex

            LoadResult.Page(
                data = monthGroups,
                prevKey = prevKey,
                nextKey = nextKey,
                itemsBefore = startIndex,
                itemsAfter = (totalMonthCount - endIndex).coerceAtLeast(0)
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MonthGroup>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        val pageSize = state.config.pageSize
        return page.prevKey
            ?: page.nextKey?.let { it - pageSize }
    }
}
