/*
 * Room entity holding one user question, three content answers and three related questions.
 * groupId clusters rows, and the DAO lists them by groupId, then id, newest first.
 */
package lib.bible.aichat.user

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity
data class QuestionUserContent(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var date: Long = 0,
    var question: String?,
    var content1: String?,
    var content2: String?,
    var content3: String?,
    var relevant_question1: String?,
    var relevant_question2: String?,
    var relevant_question3: String?,
    var connectionId: Int? = null,
    var dataEnable: Boolean = true,
    var groupId: Int = 0,
    var type: Int = 0,
){
    val YYYYMMDD: String get() {
        // The default date of 0 shows as an empty string instead of a formatted epoch date.
        return if(date > 0) {
            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.ENGLISH)
            sdf.format(Date(date))
        }else{
            ""
        }
    }
}
