/*
 * Declares Room queries over the question category, content and index tables. The index table
 * links content rows to categories and gives them a display order.
 */
package lib.bible.aichat.room

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import androidx.sqlite.db.SupportSQLiteQuery
import lib.bible.aichat.data.QuestionContentItem

@Dao
interface AiQuestionDao {

    @Query("SELECT * FROM AI_QUESTION_CATEGORY")
    fun getAllCategory(): List<QuestionCategory>


    /**
     * Only rows with a non-null content1 qualify; the result is null when none do.
     */
    @Query("SELECT * FROM AI_QUESTION_CONTENT WHERE content1 IS NOT NULL ORDER BY RANDOM() LIMIT 1 ")
    fun getRandomOneQuestion(): QuestionContent?

    @androidx.room.RawQuery
    fun getVerseQuestion(query: SupportSQLiteQuery): List<QuestionContent>


    /**
     * GROUP BY item_id returns a content once even when it is indexed under several categories. At
     * most 5 random rows come back, and an empty code list matches nothing.
     */
    @Query("SELECT * FROM AI_QUESTION_INDEX  INNER JOIN AI_QUESTION_CONTENT ON AI_QUESTION_INDEX.item_id = AI_QUESTION_CONTENT.id WHERE category_code IN (:categoryCodeList) AND type IS NULL  GROUP BY item_id ORDER BY RANDOM() LIMIT 5 ")
    fun getRandomQuestion(categoryCodeList: List<Int>): List<QuestionContent>

    /**
     * There is no grouping, so a content row with several index rows appears once per index entry,
     * ordered by content_index.
     */
    @Query(
        """
        SELECT con.*
        FROM AI_QUESTION_CONTENT AS con
        JOIN AI_QUESTION_INDEX AS idx ON con.id = idx.item_id
        WHERE con.book_id IS NOT NULL
        ORDER BY idx.content_index
    """
    )
    fun getJoinedQuestionContent(): PagingSource<Int, QuestionContentItem>


}
