package lib.bible.aichat.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * AI 질문 아이템 인덱스 모델
 */
@Entity(tableName = "AI_QUESTION_INDEX")
data class QuestionIndex (
    @PrimaryKey
    var id: Int = 0,
    var item_id: Int?,
    var content_index: Int?,
    var category_code: Int?,
    var style_code: Int?,
    var type: Int?,
)
