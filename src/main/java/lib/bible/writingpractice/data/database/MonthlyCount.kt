/*
 * Plain holder pairing a month string with a count, not a Room entity.
 */
package lib.bible.writingpractice.data.database

data class MonthlyCount(
    var month: String,
    var count: Int,
)
