/*
 * Counts the dates whose writing status is InProgress, returning zero for an empty list.
 */
package lib.bible.writingpractice.ui.composables

import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.WritingDateStatus

internal fun inProgressCount(dates: List<DatedVerseModel.Date>): Int {
    return dates.count { it.status == WritingDateStatus.InProgress }
}
