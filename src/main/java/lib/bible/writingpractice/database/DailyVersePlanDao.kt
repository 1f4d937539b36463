/*
 * Room DAO with two reads on DailyVersePlan: the rows for an exact mmdd, and a count of rows
 * matching a LIKE pattern.
 */
package lib.bible.writingpractice.database

import androidx.room.Dao
import androidx.room.Query
import lib.bible.writingpractice.data.database.DailyVersePlan

@Dao
interface DailyVersePlanDao {

    @Query("""
        SELECT *
        FROM DailyVersePlan
        WHERE mmdd = :mmdd
    """)
    fun findByMmdd(mmdd: String): List<DailyVersePlan>

    // 計算符合月份樣式的資料筆數
    @Query("""
        SELECT COUNT(*)
        FROM DailyVersePlan
        WHERE mmdd LIKE :monthPattern
    """)
    /**
     * The query adds no wildcard, so callers pass one themselves, for example "03-%".
     */
    fun countByMmddPattern(monthPattern: String): Int
}
