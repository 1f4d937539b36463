package com.callalin.libbiblecommon.recommend.database

import androidx.room.Dao
import com.callalin.libbiblecommon.recommend.database.model.Category
import com.callalin.libbiblecommon.recommend.database.model.Content
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitName
import com.callalin.libbiblecommon.recommend.database.model.Subject

/**
 * Reads go to RecommendDB, which is filled from the asset given to getInstance when the file is
 * first created.
 */
@Dao
interface RecommendDao {

    fun getAllSubjects(): List<Subject>

    fun getCategoriesBySubject(subjectCode: Int): List<Category>

    fun findCategory(categoryCode: Int): Category?

    fun getItemsByCategory(categoryCode: Int): List<ContentUnitName>

    fun getContentsLimit(categoryCode: Int, limitCount: Int): List<Content>

    fun countByCategory(categoryCode: Int): Int

    fun getContentPage(categoryCode: Int, startIndex: Int, limitCount: Int): List<Content>
}
