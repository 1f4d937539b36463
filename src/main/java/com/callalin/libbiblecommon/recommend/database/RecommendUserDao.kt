package com.callalin.libbiblecommon.recommend.database

import androidx.room.Dao
import com.callalin.libbiblecommon.recommend.database.model.RecommendUser

/**
 * Backed by RecommendUserDB, which starts empty, so reads return nothing until insertUser has run.
 */
@Dao
interface RecommendUserDao {

    fun findByCode(currentCode: Int): RecommendUser?

    fun getAllUsers(): List<RecommendUser>

    fun findLatest(): RecommendUser?

    fun getUserList(): List<RecommendUser>

    fun findByCategory(categoryCode: Int): RecommendUser?

    fun insertUser(recommendUser: RecommendUser)

    fun updateUser(recommendUser: RecommendUser)

    fun deleteAllUsers()
}
