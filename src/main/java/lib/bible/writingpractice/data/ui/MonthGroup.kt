package lib.bible.writingpractice.data.ui

import java.time.YearMonth
import kotlinx.coroutines.flow.Flow

/**
 * One month of the plan; days emits that month's day groups, newest first.
 */
data class MonthGroup(
    val yearMonth: YearMonth,
    val days: Flow<List<DayGroup>>,
)
