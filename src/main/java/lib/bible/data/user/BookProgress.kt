/*
 * Keeps one reading-progress row per book in the book_progress table of the user database.
 * saveProgress looks a book up by its order and then inserts or updates its row. createTable
 * builds the schema and at once seeds it from per-book JSON stored in preferences. The query
 * methods return open cursors. Every method is synchronized on the instance, so calls through one
 * BookProgress never interleave.
 */
package lib.bible.data.user

import android.content.ContentValues
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import lib.bible.AppManager
import lib.bible.data.Book
import lib.bible.data.BookPos
import lib.bible.old.commonbible.model.BookContent
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import org.json.JSONObject
import java.util.Locale

class BookProgress(private var helper: UserDBHelper) {
    interface Columns {

        companion object {

        }
    }

    /**
     * Upsert keyed by book order. A new row stores the order as both book_id and book_pos. An
     * existing row keeps its ids and title, and only its content, chapter, verse, progress and
     * timestamp change.
     */
    @Synchronized
    fun saveProgress(book: Book, contentId: Int, chapter: Int, verse: Int, progress: Int) {
        val db = helper.writableDatabase
        val cursor = queryByBookOrder(book.order)
        if (cursor.count == 0) {
            val values = ContentValues()
            values.put("book_id", book.order)
            values.put("book_pos", book.order)
            values.put("title", book.title)
            values.put("content_id", contentId)
            values.put("chapter", chapter)
            values.put("verse", verse)
            values.put("progress", progress)
            values.put("last_update", System.currentTimeMillis())
            db.insert("book_progress", null, values)
        } else {
            val values = ContentValues()
            values.put("content_id", contentId)
            values.put("chapter", chapter)
            values.put("verse", verse)
            values.put("progress", progress)
            values.put("last_update", System.currentTimeMillis())
            db.update(
                "book_progress",
                values,
                "book_id = " + book.order + " AND book_pos = '" + book.order + "' ",
                null
            )
        }
        cursor.close()
    }


    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE book_progress ( " +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "book_id INTEGER DEFAULT 0, " +
                    "book_pos INTEGER DEFAULT 0, " +
                    "title TEXT, " +
                    "content_id INTEGER DEFAULT 0, " +
                    "chapter INTEGER DEFAULT 0, " +
                    "verse INTEGER DEFAULT 0, " +
                    "progress INTEGER DEFAULT 0," +
                    "last_update INTEGER DEFAULT 0 " +
                    ");"
        )
        // Seeding writes through the same db handle passed in here, not through the helper, so it
        // fills the table that was just created.
        migrateFromPreferences(db)
    }

    @Synchronized
    fun clearAll(): Int {
        val db = helper.writableDatabase
        return db.delete("book_progress", "", null)
    }

    /**
     * Returns an open cursor over the rows whose book_pos equals the given order; the caller must
     * close it.
     */
    @Synchronized
    fun queryByBookOrder(bookOrder: Int): Cursor {
        val db = helper.readableDatabase
        val query = String.format(
            Locale.US, "SELECT * FROM book_progress " +
                    "WHERE book_pos = " + bookOrder + " "
        )
        return db.rawQuery(query, null)
    }

    /**
     * Returns every row sorted by book_id ascending; the caller must close the cursor.
     */
    @Synchronized
    fun queryAll(): Cursor {
        val db = helper.readableDatabase
        val query = String.format(
            Locale.US, "SELECT * FROM book_progress " +
                    "ORDER BY book_id ASC"
        )
        return db.rawQuery(query, null)
    }

    /**
     * Copies saved positions from preferences. The book at index i becomes book_id and book_pos i
     * + 1, so the first name maps to 1. For example, {"book_pos":3,"chapter":2} at index 0 yields
     * a row with book_id 1, progress 3, chapter 2 and verse 0.
     */
    @Synchronized
    fun migrateFromPreferences(db: SQLiteDatabase) {
        CLog.d("BookProgress upgradeVer2()")
        try {
            val bookNames: List<*> = AppManager.bibleSet.bookNames()
            val prefs: SharedPreferences = BookContent.getPreferences(BaseApplication2.getAppContext())
            val size = bookNames.size
            for (i in 0 until size) {
                val bookName = bookNames[i] as String
                // A missing key falls back to an empty JSON object, whose optInt gives 0, so that
                // book is skipped by the check below.
                val json = JSONObject(prefs.getString(BookPos.keyOf(bookName), "{}"))
                if (json.optInt("book_pos") != 0) {
                    Log.d("test", "$bookName, book_pos: ${json.optInt("book_pos")}")
                    val values = ContentValues()
                    values.put("book_id", i + 1)
                    values.put("book_pos", i + 1)
                    values.put("title", json.optString("title"))
                    values.put("content_id", json.optInt("id", 0))
                    values.put("chapter", json.optInt("chapter", 0))
                    values.put("verse", json.optInt("verse", 0))
                    values.put("progress", json.optInt("book_pos"))
                    values.put("last_update", System.currentTimeMillis())
                    db.insert("book_progress", null, values)
                }
            }
        } catch (e: Exception) {
            // Any failure, including a name that is not a String, ends the loop here. Rows already
            // inserted stay, and createTable still returns normally.
            e.printStackTrace()
        }
    }
}
