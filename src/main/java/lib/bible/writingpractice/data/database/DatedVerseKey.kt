package lib.bible.writingpractice.data.database

import androidx.room.Embedded

/**
 * The plan's columns are embedded flat alongside id and date.
 */
data class DatedVerseKey(
    var id: String,
    var date: String,
    @Embedded var dailyVersePlan: DailyVersePlan,
)
