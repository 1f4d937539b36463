/*
 * Room entity for a stored delivery, pointing at its question row through questionUserContentId.
 */
package lib.bible.aichat.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity
data class DeliveryQuestionUserContent(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var date: Long = 0,
    var mainShowContent: String?,
    var questionUserContentId: Int,
    var aiPrayContentId: Int = -1
){
    val YYYYMMDD: String get() {
        // A date of zero or below yields an empty string; otherwise the epoch milliseconds are
        // formatted in the default time zone.
        return if(date > 0) {
            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
            sdf.format(Date(date))
        }else{
            ""
        }
    }
}
