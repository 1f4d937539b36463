/*
 * Counts dates whose status is Idle; an empty list gives zero.
 */
package lib.bible.writingpractice.ui.composables

import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.WritingDateStatus

/**
 * Inline and private, so only callers within this file can use it.
 */
private suspend inline fun countIdleDates(dates: List<DatedVerseModel.Date>): Int =
  dates.count { it.status == WritingDateStatus.Idle }
