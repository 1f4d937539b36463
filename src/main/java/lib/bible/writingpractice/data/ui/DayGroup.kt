/*
 * Bundles one date's verses and flags whether that date begins its month.
 */
package lib.bible.writingpractice.data.ui

import java.time.LocalDate

data class DayGroup(
    val date: LocalDate,
    val verses: List<VerseContent>,
    val isFirstDayOfMonth: Boolean,
)
