package lib.bible.aichat.room

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * AI 질문 아이템 모델
 */

@Entity(tableName = "AI_QUESTION_CONTENT")
@Parcelize
data class QuestionContent (
    @PrimaryKey
    var id: Int = 0,
    var question: String?,
    var content1: String?,
    var content2: String?,
    var content3: String?,
    var relevant_question1: String?,
    var relevant_question2: String?,
    var relevant_question3: String?,
    var book_id: Int?,
    var chapter: Int?,
    var verse: Int?,
) : Parcelable
