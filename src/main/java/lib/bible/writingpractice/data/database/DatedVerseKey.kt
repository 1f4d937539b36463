package lib.bible.writingpractice.data.database

import androidx.room.Embedded

/**
 * The plan's columns are embedded alongside id and date, each name prefixed with plan_.
 */
data class DatedVerseKey(
    var id: String,
    var date: String,
    @Embedded(prefix = "plan_") var dailyVersePlan: DailyVersePlan,
)
