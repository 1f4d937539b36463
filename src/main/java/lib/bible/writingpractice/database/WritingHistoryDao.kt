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
 * The Flow queries emit again whenever their table changes.
 */
@Suppress("FunctionName")
@Dao
interface WritingHistoryDao {
    /**
     * 寫字歷史; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(writingHistory: WritingHistory): Long


    // 查某天的寫字紀錄
    @Query("SELECT * FROM WritingHistory WHERE date = :date ORDER BY contentId")
    suspend fun findByDate(date: String): List<WritingHistory>

    // 查全部寫字日期 (distinct, newest first)
    @Query("SELECT DISTINCT date FROM WritingHistory ORDER BY date DESC")
    fun observeHistory(): Flow<List<String>>

    // 查指定經文的收藏
    @Query("SELECT * FROM FavoriteVerseContent WHERE verseId = :verseId LIMIT 1")
    fun observeByVerseId(verseId: Int): Flow<FavoriteVerseContent?>

    // 查指定日期前綴的寫字數 (e.g. "2025-03" counts a month)
    @Query("SELECT COUNT(*) FROM WritingHistory WHERE date LIKE :checkDate || '%'")
    fun observeByCheckDate(checkDate: String): Flow<Int>

    /**
     * 收藏
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(favoriteVerseContent: FavoriteVerseContent)

    // 查全部寫字歷史
    @Query("SELECT * FROM WritingHistory ORDER BY date, contentId")
    fun observeFavorites(): Flow<List<WritingHistory>>
}
