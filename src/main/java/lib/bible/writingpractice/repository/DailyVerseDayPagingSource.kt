/*
 * Serves DayGroup pages keyed by day offset from startDate, running each load on the IO
 * dispatcher. load turns the key into an offset and size, fetches that slice through the
 * repository, and sets keys and placeholder counts from the total day count; getRefreshKey
 * recovers an offset from a loaded page.
 */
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
            // A prepend key is the exclusive end of the wanted slice: key 20 with loadSize 30
            // gives offset 0, and the next line trims the size to 20 so the page stops where the
            // later one starts.
            val offset = if (params is LoadParams.Prepend) maxOf(params.key - params.loadSize, 0) else params.key ?: 0
            val loadSize = if (params is LoadParams.Prepend) params.key - offset else params.loadSize
            val totalDays = repository.daysBetween(startDate, today)
            // With no days, one empty page with no keys ends paging in both directions.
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
            val nextKey = if (offset + loadSize >= totalDays) null else offset + loadSize
            // The prev key is the end of the page before: offset 20 gives 20, and that load covers days 0 to 19.
            val prevKey = if (offset == 0) null else offset

            // itemsAfter uses the real page size, so a short page still counts the days left:
            // total 35, offset 20 and 10 rows gives 5.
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
        // Takes the anchor page's offset from its prev key; the next-key fallback holds only
        // when the page was pageSize long.
        return page.prevKey
            ?: page.nextKey?.let { it - pageSize }
    }

    /**
     * Lets Paging reload from getRefreshKey when the user scrolls into placeholders far from any
     * loaded page.
     */
    override val jumpingSupported: Boolean
        get() = true
}
