/*
 * Opens a bundled SQLite asset database of verses and runs read queries against it. Most queries
 * join book_contents to books on title and use one shared projection, so their cursors carry verse
 * fields (id, title, chapter, verse, contents, book_pos) plus book fields (book_id, pos, category,
 * abb, total_chapter, total_verse). Methods returning a Cursor leave closing it to the caller,
 * while the scalar helpers close their own cursors. Most methods are synchronized on the helper,
 * so those calls on one instance run one at a time.
 */
package lib.bible.data

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper

import java.util.Hashtable
import java.util.Locale

import lib.bible.old.commonbible.model.BCBibleTitleUtil
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

class BibleDbHelper(dbName: String, dbVer: Int) : SQLiteAssetHelper(BaseApplication2.getAppContext(), dbName, null, dbVer) {

    private val bookContentsTable = "book_contents"
    private val booksTable = "books"

    // Projection constants
    private val bookContentsColumns =
        "$bookContentsTable.id AS id, $bookContentsTable.title AS title, chapter, verse, $bookContentsTable.contents AS contents, book_pos "
    private val booksJoinColumns =
        "$booksTable.id AS book_id, pos, category, abb, total_chapter, total_verse "
    /**
     * Shared projection for the joined queries. Every unqualified column here (chapter, verse,
     * book_pos, pos, category, abb, totals) must exist in only one of the two tables, or SQLite
     * rejects it as ambiguous.
     */
    private val selectColumns = "$bookContentsColumns,$booksJoinColumns"
    private val verseColumns = "id, title, chapter, verse, contents, book_pos"
    /**
     * Projection for books-only queries. It renames id to book_id so book cursors use the same
     * name as the joined ones.
     */
    private val booksColumns = "id AS book_id, pos, category, title, abb, total_chapter, total_verse"

    @Synchronized
    fun queryBookVerses(bookId: Int, limit: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE book_id = " + bookId +
                " ORDER BY book_pos ASC LIMIT $limit",
            selectColumns
        )
        CLog.v("next sql : $sql")
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryVersesAfterId(limit: Int, id: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT $selectColumns" +
                " FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE " + bookContentsTable + ".id > $id ORDER BY id ASC LIMIT $limit",
            null
        )
        return db.rawQuery(sql, null)
    }
    @Synchronized
    fun queryVersesAfterPos(bookId: Int, bookPos: Int, limit: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE " + bookContentsTable + ".book_pos > $bookPos AND book_id = $bookId" +
                " ORDER BY book_pos ASC LIMIT $limit",
            selectColumns
        )
        CLog.v("next sql : $sql")
        return db.rawQuery(sql, null)
    }


    @Synchronized
    fun queryLastVerse(): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title ORDER BY id DESC LIMIT 1",
            selectColumns
        )
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryBookVersesDesc(bookId: Int, limit: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            " SELECT %s " +
                " FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title " +
                " WHERE book_id = " + bookId + " " +
                " ORDER BY book_pos DESC LIMIT $limit",
            selectColumns
        )
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryAllBooks(): Cursor {
        val db = readableDatabase
        val sql = String.format(Locale.US, "SELECT %s FROM $booksTable ORDER BY pos", booksColumns)
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryVersesBeforePos(bookId: Int, bookPos: Int, limit: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT * FROM (" +
                " SELECT %s " +
                " FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title " +
                " WHERE " + bookContentsTable + ".book_pos < $bookPos " +
                " AND book_id = " + bookId + " " +
                " ORDER BY book_pos DESC LIMIT $limit" +
                ") order by book_pos",
            selectColumns
        )
        CLog.v("prev sql : $sql")
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryMaxVerse(book: String, chapter: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT max(verse) AS max_verse FROM book_contents " +
                "WHERE title = ? AND Chapter = $chapter",
            null
        )
        return db.rawQuery(sql, arrayOf(book))
    }

    @Synchronized
    fun isLastVerse(chapter: Int, verse: Int, book: String): Boolean {
        val db = readableDatabase
        val sql = String.format("SELECT COUNT(*) FROM $bookContentsTable  WHERE chapter=%d AND title=? AND verse>%d;", chapter, verse)
        val cursor = db.rawQuery(sql, arrayOf(book))
        var result = false
        cursor.moveToFirst()
        if (cursor.count > 0) {
            result = cursor.getInt(0) == 0
        }
        cursor.close()
        return result
    }

    @Synchronized
    fun queryVerseAt(chapter: Int, verse: Int, book: String): Cursor {
        val db = readableDatabase
        val condition = BCBibleTitleUtil.buildTitleWhereClause(book)
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE %s AND chapter = %d AND verse >= %d ORDER BY book_pos LIMIT 1",
            selectColumns,
            condition,
            chapter,
            verse
        )
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun searchVerses(book: String, word: String): Cursor {
        val db = readableDatabase
        val bookClause = if (book.contentEquals("ALL")) "" else BCBibleTitleUtil.buildTitleWhereClause(book) + " AND "
        val wordClause = String.format("(%s.contents like ?)", bookContentsTable)
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE %s %s ORDER BY id",
            selectColumns,
            bookClause,
            wordClause
        )
        return db.rawQuery(sql, arrayOf("%$word%"))
    }

    @Synchronized
    fun queryVerseById(id: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT $selectColumns" +
                " FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE " + bookContentsTable + ".id = $id ORDER BY book_pos LIMIT 1",
            null
        )
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryVersesFrom(chapter: Int, verse: Int, book: String, limit: Int): Cursor {
        val db = readableDatabase
        val condition = BCBibleTitleUtil.buildTitleWhereClause(book)
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE " + condition +
                " AND chapter = " + chapter + " AND verse >= " + verse + " ORDER BY book_pos LIMIT " + limit,
            selectColumns
        )
        CLog.e("WTF_JDI", "sql : $sql")
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun getBookPos(book: String): Int {
        val db = readableDatabase
        val sql = "SELECT pos FROM $booksTable WHERE title=?;"
        val cursor = db.rawQuery(sql, arrayOf(book))
        var result = 1
        cursor.moveToFirst()
        if (cursor.count > 0) {
            result = cursor.getInt(0)
        }
        cursor.close()
        return result
    }

    @Synchronized
    fun getBookTitle(bookId: String): String {
        val db = readableDatabase
        val sql = "SELECT title FROM $booksTable WHERE id=?;"
        val cursor = db.rawQuery(sql, arrayOf(bookId))
        var result = ""
        cursor.moveToFirst()
        if (cursor.count > 0) {
            result = cursor.getString(0)
        }
        cursor.close()
        return result
    }

    @Synchronized
    fun queryVersesUpTo(chapter: Int, verse: Int, book: String, limit: Int): Cursor {
        val db = readableDatabase
        val condition = BCBibleTitleUtil.buildTitleWhereClause(book)
        val sql = String.format(
            Locale.US,
            "SELECT %s " +
                " FROM ( SELECT * FROM " + bookContentsTable +
                "      WHERE " + condition + " AND (chapter < " + chapter + " OR (chapter = " + chapter + " AND verse <= " + verse + "))" +
                "      ORDER BY book_pos DESC LIMIT " + limit +
                " ) AS " + bookContentsTable + " " +
                " INNER JOIN " + booksTable + " ON " + bookContentsTable + ".title = " + booksTable + ".title " +
                " ORDER BY id ASC",
            selectColumns
        )
        return db.rawQuery(sql, null)
    }

    @Synchronized
    fun queryVersesByQuery(chapter: Int, verse: Int, bookQuery: String, limit: Int): Cursor {
        val db = readableDatabase
        val sql = String.format(
            Locale.US,
            "SELECT %s FROM " + bookContentsTable + " INNER JOIN " + booksTable +
                " ON " + bookContentsTable + ".title = " + booksTable + ".title WHERE " + bookQuery +
                " AND chapter = " + chapter + " AND verse >= " + verse + " ORDER BY book_pos LIMIT " + limit,
            selectColumns
        )
        CLog.e("WTF_JDI", "sql : $sql")
        return db.rawQuery(sql, null)
    }

    /**
     * Fills table with one Book per books row, keyed by title, so a repeated title replaces the
     * earlier entry. Unlike most methods here, it is not synchronized.
     */
    fun loadBooks(table: Hashtable<String, Book>) {
        val db = readableDatabase
        val cursor = db.rawQuery("SELECT * FROM $booksTable;", null)
        while (cursor.moveToNext()) {
            val id = cursor.getInt(cursor.getColumnIndex("id"))
            val pos = cursor.getInt(cursor.getColumnIndex("pos"))
            val category = cursor.getString(cursor.getColumnIndex("category"))
            val title = cursor.getString(cursor.getColumnIndex("title"))
            val abb = cursor.getString(cursor.getColumnIndex("abb"))
            val totalChapter = cursor.getInt(cursor.getColumnIndex("total_chapter"))
            val totalVerse = cursor.getInt(cursor.getColumnIndex("total_verse"))
            cursor.getString(cursor.getColumnIndex("contents"))
            table[title] = Book(id, pos, category, title, abb, totalChapter, totalVerse)
        }
        cursor.close()
    }

    @Synchronized
    fun getBookId(book: String): Int {
        val db = readableDatabase
        val sql = "SELECT id FROM $booksTable WHERE title=?;"
        val cursor = db.rawQuery(sql, arrayOf(book))
        var result = -1
        cursor.moveToFirst()
        if (cursor.count > 0) {
            result = cursor.getInt(0)
        }
        cursor.close()
        return result
    }

    /**
     * Fetches exactly the verse at that book id, chapter and verse, all bound as parameters.
     * Unlike queryVerseAt, it has no fall-through to later verses.
     */
    fun queryVerseByLocation(bookId: Int, chapter: Int, verse: Int): Cursor {
        val db = readableDatabase
        val sql = """
            SELECT $selectColumns
            FROM book_contents
            INNER JOIN $booksTable ON $bookContentsTable.title = $booksTable.title
            WHERE $booksTable.id = ? AND chapter = ? AND verse = ?
            LIMIT 1
        """.trimIndent()
        val cursor = db.rawQuery(sql, arrayOf(bookId.toString(), chapter.toString(), verse.toString()))

        return cursor

    }

    /**
     * Returns the same row as queryVerseById, but the id is bound as a parameter.
     */
    fun queryVerseByIdLimit(id: Int): Cursor {
        val db = readableDatabase
        val sql = """
            SELECT $selectColumns
            FROM book_contents
            INNER JOIN $booksTable ON $bookContentsTable.title = $booksTable.title
            WHERE $bookContentsTable.id = ?
            LIMIT 1
        """.trimIndent()
        val cursor = db.rawQuery(sql, arrayOf(id.toString()))
        return cursor
    }
}
