package lib.bible.writingpractice.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.bible.writingpractice.data.ui.DayGroup

class DailyVerseDayPagingSource(
    private val repository: DailyVerseRepository,
    private val startDate: LocalDate,
    private val today: LocalDate
) : PagingSource<Int, DayGroup>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DayGroup> = withContext(Dispatchers.IO) {
        try {
            val offset = params.key ?: 0
            val loadSize = params.loadSize
            // Counted again on every load, so the paging bounds follow the current data rather
            // than a cached total.
            val totalDays = repository.daysBetween(startDate, today)
            if (totalDays == 0L) {
                return@withContext LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null,
                    itemsBefore = 0,
                    itemsAfter = 0
                )
            }
            val page = repository.getDayGroups(startDate, today, loadSize, offset)
            // Keys are day offsets. E.g. total 45, load size 30: offset 0 gives next key 30;
            // offset 30 gives null since 60 ≥ 45.
            val nextKey = if (offset + loadSize >= totalDays) null else offset + loadSize
            // Clamped at 0: offset 20 with load size 30 gives 0, not -10.
            val prevKey = if (offset == 0) null else maxOf(offset - loadSize, 0)

            LoadResult.Page(
                data = page,
                prevKey = prevKey,
                nextKey = nextKey,
                itemsBefore = offset,
                itemsAfter = (totalDays - (offset + page.size)).toInt()
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, DayGroup>): Int? {
        val anchor = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchor) ?: return null
        val pageSize = state.config.pageSize
        // Rebuilds the anchor page's offset from a neighbour key, which holds only when
        // neighbouring pages were pageSize long.
        return page.prevKey?.let { it + pageSize }
            ?: page.nextKey?.let { it - pageSize }
    }

    override val jumpingSupported: Boolean
        get() = true
}
