/*
 * Room access to per-category RecommendUser rows, with queries that filter on the isSelected and
 * isRunning flags.
 */
package com.callalin.libbiblecommon.recommend.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.callalin.libbiblecommon.recommend.database.model.RecommendUser

@Dao
interface RecommendUserDao {

    /**
     * Because it returns a single object, this takes the first selected row by category_index
     * other than currentCode, or null if there is none.
     */
    @Query("SELECT * FROM RecommendUser WHERE RecommendUser.isSelected = 1 AND RecommendUser.category_code != :currentCode ORDER BY RecommendUser.category_index ASC")
    fun findByCode(currentCode: Int): RecommendUser?

    @Query("SELECT * FROM RecommendUser")
    fun getAllUsers(): List<RecommendUser>

    /**
     * If several rows have isRunning set, only the first one returned is used.
     */
    @Query("SELECT * FROM RecommendUser WHERE RecommendUser.isRunning = 1")
    fun findLatest(): RecommendUser?

    @Query("SELECT * FROM RecommendUser Where RecommendUser.isSelected = 1")
    fun getUserList(): List<RecommendUser>

    @Query("SELECT * FROM RecommendUser WHERE category_code = :categoryCode")
    fun findByCategory(categoryCode: Int): RecommendUser?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUser(recommendUser: RecommendUser)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateUser(recommendUser: RecommendUser)

    /**
     * Clears both flags on every row instead of deleting rows, so findByCategory still finds them
     * afterwards.
     */
    @Query("UPDATE RecommendUser SET isSelected = 0, isRunning = 0")
    fun deleteAllUsers()
}
