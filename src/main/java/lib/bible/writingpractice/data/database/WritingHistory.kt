package lib.bible.writingpractice.data.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Composite index leads with date, then contentId.
 */
@Entity(indices = [Index(value = ["date", "contentId"])])
data class WritingHistory(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: String,          // 쓰기 한 날짜
    val contentId: Int
)
