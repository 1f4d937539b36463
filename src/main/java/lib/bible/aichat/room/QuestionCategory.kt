/*
 * Room entity for one AI_QUESTION_CATEGORY row, keyed by category_code.
 */
package lib.bible.aichat.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only category_code is NOT NULL; the other columns accept nulls.
 */
@Entity(tableName = "AI_QUESTION_CATEGORY")
data class QuestionCategory(
    @PrimaryKey
    var category_code: Int = 0,

    var category_index: Int?,
    var category_name: String?,
    var ver: Int?,
    var enable: Int?
)
