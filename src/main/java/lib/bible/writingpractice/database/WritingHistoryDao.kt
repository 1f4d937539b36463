package lib.bible.writingpractice.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.database.WritingHistory

/**
 * Both inserts use REPLACE, so a row that conflicts on a key is overwritten rather than rejected.
 * observeFavorites emits at most the 100 highest ids. observeByCheckDate emits only the highest-id
 * row for that date.
 */
@Suppress("FunctionName")
@Dao
interface WritingHistoryDao {
    /**
     * 寫字歷史
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(writingHistory: WritingHistory)


    // 查某天的寫字紀錄
    @Query("SELECT * FROM WritingHistory WHERE checkDate = :date")
    suspend fun findByDate(date: String): WritingHistory?

    // 查全部寫字歷史
    @Query("SELECT * FROM WritingHistory ORDER BY checkDate")
    fun observeHistory(): Flow<*>

    // 查指定經文的歷史
    @Query("SELECT checkDate FROM WritingHistory WHERE verseId = :verseId ORDER BY checkDate DESC")
    fun observeByVerseId(verseId: Int): Flow<*>

    // 查指定日期的歷史
    @Query("SELECT * FROM WritingHistory WHERE checkDate = :checkDate ORDER BY id DESC LIMIT 1")
    fun observeByCheckDate(checkDate: String): Flow<*>

    /**
     * 收藏
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favoriteVerseContent: FavoriteVerseContent)

    // 查全部 /limit 100
    @Query("SELECT * FROM FavoriteVerse ORDER BY id DESC LIMIT 100")
    fun observeFavorites(): Flow<*>
}
