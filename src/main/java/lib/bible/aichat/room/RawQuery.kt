/*
 * Builds one raw SQLite query that selects AI_QUESTION_CONTENT rows matching any of the given book
 * items by book id, chapter and verse, with the values written straight into the SQL text.
 */
package lib.bible.aichat.room

import androidx.sqlite.db.SimpleSQLiteQuery
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager

object RawQuery {

    /**
     * 모든 북아이템(BookItem)을 조건으로 하는 쿼리를 생성 합니다.
     * SQL 쿼리의 WHERE 절은 항목별 조건을 AND로 묶고, 항목 사이는 OR로 조건을 설정 합니다.
     */
    fun allBookItemQuery(list: List<BookItem>) : SimpleSQLiteQuery {
        val rawQueryBuilder = StringBuilder()
        rawQueryBuilder.append("SELECT * FROM AI_QUESTION_CONTENT ")
        list.forEachIndexed { index, bookItem ->
            val targetBookId = if (bookItem.book != null && bookItem.book!!.id != 0) {
                bookItem.book!!.id
            } else {
                PrimaryBibleDataManager.instance.getBookIndex(bookItem.bookTitle)
            }
            // For example, two items give WHERE (…) OR (…); an empty list adds no WHERE, so every
            // row is selected.
            if (index == 0) {
                rawQueryBuilder.append("WHERE (book_id = ${targetBookId} AND chapter = ${bookItem.chapter} AND verse = ${bookItem.verse})")
            } else {
                rawQueryBuilder.append("OR (book_id = ${targetBookId} AND chapter = ${bookItem.chapter} AND verse = ${bookItem.verse})")
            }
        }

        val getQuery = rawQueryBuilder.toString()
        return SimpleSQLiteQuery(getQuery)
    }
}
