/*
 * Adds typed membership checks for dates and year-months to a snapshot set of temporal adjusters.
 * Both checks pass straight to contains, which compares by equals.
 */
package lib.bible.writingpractice.ui.util

import androidx.compose.runtime.snapshots.SnapshotStateSet
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.TemporalAdjuster

fun SnapshotStateSet<TemporalAdjuster>.containsDate(date: LocalDate): Boolean {
    return contains(date)
}

fun SnapshotStateSet<TemporalAdjuster>.containsYearMonth(yearMonth: YearMonth): Boolean {
    return contains(yearMonth)
}
