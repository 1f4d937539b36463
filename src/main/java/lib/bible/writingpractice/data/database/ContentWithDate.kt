/*
 * Holds one content item together with its date, day index and position within that day.
 */
package lib.bible.writingpractice.data.database

import com.callalin.libbiblecommon.recommend.database.model.NewContent
import java.time.LocalDate

data class ContentWithDate(
    var content: NewContent,
    var date: LocalDate,         // 그날짜
    var dayIndex: Int,
    var indexInDay: Int
)
