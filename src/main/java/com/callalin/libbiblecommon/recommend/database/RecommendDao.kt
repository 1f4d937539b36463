/*
 * Read-only Room queries over the recommendation content. They return subjects, the categories of
 * a subject, and a category's content items in several forms: all items with their unit names, a
 * random sample, a count, or a page by index.
 */
package com.callalin.libbiblecommon.recommend.database

import androidx.room.Dao
import androidx.room.Query
import com.callalin.libbiblecommon.recommend.database.model.Category
import com.callalin.libbiblecommon.recommend.database.model.Content
import com.callalin.libbiblecommon.recommend.database.model.ContentUnitName
import com.callalin.libbiblecommon.recommend.database.model.Subject

@Dao
interface RecommendDao {

    @Query("SELECT * FROM Subject ORDER BY subject_index")
    fun getAllSubjects(): List<Subject>

    @Query("SELECT * FROM Category WHERE subject_code = :subjectCode ORDER BY category_index")
    fun getCategoriesBySubject(subjectCode: Int): List<Category>

    /**
     * Returns null when no category has that code.
     */
    @Query("SELECT * from Category WHERE category_code = :categoryCode")
    fun findCategory(categoryCode: Int): Category?

    @Query("SELECT Unit.unit_name , Content.* from Content LEFT OUTER JOIN Unit ON (Unit.unit_code = Content.unit_code AND Content.category_code = :categoryCode) WHERE Content.category_code = :categoryCode ORDER BY Content.content_index")
    fun getItemsByCategory(categoryCode: Int): List<ContentUnitName>

    /**
     * RANDOM() gives a different sample on each call, and a category with fewer rows than
     * limitCount returns all of them.
     */
    @Query("SELECT * FROM Content WHERE category_code = :categoryCode ORDER BY RANDOM() LIMIT :limitCount")
    fun getContentsLimit(categoryCode: Int, limitCount: Int): List<Content>

    @Query("SELECT COUNT(*) FROM Content WHERE category_code = :categoryCode")
    fun countByCategory(categoryCode: Int): Int

    /**
     * Pages by content_index value, not by row offset. With indexes 1 to 10, startIndex 4 and
     * limitCount 3, the query returns 4, 5 and 6, and gaps in the indexes are skipped over.
     */
    @Query("SELECT * FROM Content WHERE category_code = :categoryCode AND content_index >= :startIndex ORDER BY content_index LIMIT :limitCount")
    fun getContentPage(categoryCode: Int, startIndex: Int, limitCount: Int): List<Content>
}
