package lib.bible.writingpractice.data.ui

import java.time.YearMonth
import kotlinx.coroutines.flow.Flow

/**
 * days is star-projected; its element type is not fixed here.
 */
data class MonthGroup(
    val yearMonth: YearMonth,
    val days: Flow<*>,
)
