package lib.bible.writingpractice.ui.util

import androidx.compose.runtime.snapshots.SnapshotStateSet
import java.time.LocalDate
import java.time.YearMonth

/**
 * contains on a SnapshotStateSet is a snapshot read, so a composable caller recomposes when the
 * set changes.
 */
fun SnapshotStateSet<LocalDate>.containsDate(date: LocalDate): Boolean {
    return contains(date)
}

fun SnapshotStateSet<YearMonth>.containsYearMonth(yearMonth: YearMonth): Boolean {
    return contains(yearMonth)
}
