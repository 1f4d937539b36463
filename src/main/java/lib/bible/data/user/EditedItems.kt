/*
 * Keeps verse records in a SQLite table named edited, split by an integer level, through the
 * databases of the given UserDBHelper. saveItem inserts a row unless one already exists for the
 * same level, book title, chapter and verse, so that combination stays unique per level.
 * createTable builds the table and an update_at index, then fills it from the old bookmark
 * favourites. getItems, findVerse, findById and countItems return open cursors that the caller
 * must close. Each public method is synchronized on the instance, so calls on one EditedItems
 * never overlap.
 */
package lib.bible.data.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import java.util.Locale

import lib.bible.AppManager
import lib.bible.data.BookItem
import lib.bible.old.database.BookMarkDB
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

class EditedItems(val dbHelper: UserDBHelper) {

    val versionStamp: Long = 4118050800000L

    /**
     * Column names shared by the queries and by createTable, so a rename here must match the table
     * that already exists on disk.
     */
    interface EditedColumns {
        companion object {
            val id = "_id"
            val level = "level"

            val bookTitle = "book_title"
            val chapter = "chapter"
            val verse = "verse"
            val content = "content"
            val bibleName = "bible_name"
            val updateAt = "update_at"
        }
    }

    /**
     * Adds the verse at the given level, or leaves an existing match in place.
     */
    @Synchronized
    fun saveItem(level: Int, bookItem: BookItem) {
        val db = dbHelper.writableDatabase
        val query = String.format(
            Locale.US, "SELECT * FROM edited WHERE level = $level AND " +
                    "${EditedColumns.bookTitle} = ? AND " +
                    "${EditedColumns.chapter} = '${bookItem.chapter}' AND " +
                    "${EditedColumns.verse} = '${bookItem.verse}' LIMIT 1"
        )
        // The book title is the only value bound as an argument, while chapter and verse are
        // quoted into the SQL text.
        val c = db.rawQuery(query, arrayOf(bookItem.title.toString()))
        if (c.count == 0) {
            val values = ContentValues()
            values.put(EditedColumns.level, level)
            values.put(EditedColumns.bookTitle, bookItem.title)
            values.put(EditedColumns.chapter, bookItem.chapter)
            values.put(EditedColumns.verse, bookItem.verse)
            values.put(EditedColumns.content, bookItem.contents)
            values.put(EditedColumns.bibleName, AppManager.bibleSet.getCurrentBibleName())
            // A new row gets the current time, so getItems lists it after every older row of the
            // same level.
            values.put(EditedColumns.updateAt, System.currentTimeMillis())
            db.insert("edited", null, values)
        } else {
            // Only level is written, with the value the row already has, so an existing row keeps
            // its content, bible name and update_at, and its place in getItems does not change.
            val values = ContentValues()
            values.put(EditedColumns.level, level)
            db.update(
                "edited", values, "level = $level " +
                        "AND ${EditedColumns.bookTitle} = ? " +
                        "AND ${EditedColumns.chapter} = '${bookItem.chapter}' " +
                        "AND ${EditedColumns.verse} = '${bookItem.verse}' ", arrayOf(bookItem.title.toString())
            )
        }
        // The lookup cursor is closed on both branches, because it is used only to check for a
        // match.
        c.close()
    }

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE edited ( " +
                    "${EditedColumns.id} INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "${EditedColumns.level} INTEGER, " +
                    "${EditedColumns.bookTitle} TEXT, " +
                    "${EditedColumns.chapter} INTEGER, " +
                    "${EditedColumns.verse} INTEGER, " +
                    "${EditedColumns.content} TEXT, " +
                    "${EditedColumns.bibleName} TEXT, " +
                    "${EditedColumns.updateAt} INTEGER );"
        )
        // This index serves the update_at ordering in getItems.
        db.execSQL("CREATE INDEX index_edited_items_update_at on edited(${EditedColumns.updateAt})")
        // The import writes through the db passed in, the same handle that just created the table.
        this.importBookmarks(db)
    }

    @Synchronized
    fun deleteById(level: Int, id: Int): Int {
        return dbHelper.writableDatabase.delete(
            "edited", "level = $level " +
                    "AND ${EditedColumns.id} = '${id}' ", null
        )
    }

    @Synchronized
    fun deleteVerse(level: Int, chapter: Int, verse: Int, bookTitle: String): Int {
        return dbHelper.writableDatabase.delete(
            "edited", "level = $level " +
                    "AND ${EditedColumns.bookTitle} = ? " +
                    "AND ${EditedColumns.chapter} = '$chapter' " +
                    "AND ${EditedColumns.verse} = '$verse' ", arrayOf(bookTitle)
        )
    }

    @Synchronized
    fun deleteByLevel(level: Int): Int {
        return dbHelper.writableDatabase.delete(
            "edited",
            EditedColumns.level + " = ?",
            arrayOf<String>(level.toString())
        )
    }

    @Synchronized
    fun getItems(level: Int): Cursor {
        val db = dbHelper.readableDatabase
        val query =
            String.format(
                Locale.US,
                "SELECT * FROM edited WHERE level = $level ORDER BY ${EditedColumns.updateAt} ASC"
            )
        return db.rawQuery(query, null)
    }

    // getItems lists rows by update_at, so the ids get rising update_at values in the given order.
    @Synchronized
    fun saveOrder(level: Int, ids: List<Int>) {
        val db = dbHelper.writableDatabase
        val now = System.currentTimeMillis()
        // For example, ids [7, 3, 9] at now = 1000 get 1000, 1001 and 1002, so getItems then
        // returns 7, 3, 9. An id not found at this level updates nothing.
        for (i in ids.indices) {
            val values = ContentValues()
            values.put(EditedColumns.updateAt, now + i)
            db.update("edited", values, "level = ? AND ${EditedColumns.id} = ?", arrayOf(level.toString(), ids[i].toString()))
        }
    }

    @Synchronized
    fun countItems(level: Int): Cursor {
        val db = dbHelper.readableDatabase
        val query =
            String.format(Locale.US, "SELECT COUNT(*) FROM edited WHERE level = $level ")
        return db.rawQuery(query, null)
    }

    @Synchronized
    fun findVerse(level: Int, chapter: Int, verse: Int, bookTitle: String): Cursor {
        val db = dbHelper.readableDatabase
        val query = String.format(
            Locale.US, "SELECT * FROM edited WHERE level = $level AND " +
                    "${EditedColumns.bookTitle} = ? AND " +
                    "${EditedColumns.chapter} = '$chapter' AND " +
                    "${EditedColumns.verse} = '$verse' LIMIT 1"
        )
        return db.rawQuery(query, arrayOf(bookTitle))
    }

    @Synchronized
    fun findById(level: Int, id: Int): Cursor {
        val db = dbHelper.readableDatabase
        val query = String.format(
            Locale.US, "SELECT * FROM edited WHERE level = $level AND " +
                    "${EditedColumns.id} = '$id' LIMIT 1"
        )
        return db.rawQuery(query, null)
    }

    // Copies the favorites of the old bookmark database into the edited table.
    @Synchronized
    fun importBookmarks(db: SQLiteDatabase) {
        CLog.d("EditedItems upgradeVer2()")
        try {
            val dbBookmark = BookMarkDB(BaseApplication2.getContext())
            val folder = dbBookmark.getFolderByName("favorite")
            if (folder != null) {
                val result = dbBookmark.getBookmarks(folder.getInt("id"), "position")
                CLog.d("upgradeVer6() Favorite count : " + result.length())

                // Each row is inserted without the duplicate check of saveItem, so running this
                // twice doubles the rows.
                for (i in 0 until result.length()) {
                    val row = result.getJSONObject(i)
                    val db_name = row.optString("db_name")
                    var transName = ""
                    val availableBibles = AppManager.bibleSet.getAvailableBibles()
                    val it = availableBibles.entries.iterator()
                    // Each entry value is a list whose first element is compared with the
                    // bookmark's db_name, and the entry key becomes the bible name. When several
                    // entries match, the last one in iteration order wins. When none matches,
                    // transName keeps its initial value.
                    while (it.hasNext()) {
                        val pair = it.next() as Map.Entry<*, *>
                        val bibleInfo = pair.value as List<*>
                        if (db_name.contentEquals(bibleInfo[0] as CharSequence)) {
                            transName = pair.key as String
                        }
                    }

                    val values = ContentValues()
                    values.put(EditedColumns.level, lib.bible.data.user.EditedItems.Level.favoriteLevel)
                    values.put(EditedColumns.bookTitle, row.optString("title"))
                    values.put(EditedColumns.chapter, row.optString("chapter"))
                    values.put(EditedColumns.verse, row.optString("verse"))
                    values.put(EditedColumns.content, row.optString("contents"))
                    values.put(EditedColumns.bibleName, transName)
                    values.put(EditedColumns.updateAt, System.currentTimeMillis())
                    db.insert("edited", null, values)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // What the reader shows: the Bible in order, the favourites (edited items) or recommended verses
    interface Type {
        // Forms some callers use for the recommend type
        object RANGE { const val value = 2 }
        /**
         * Both this and RANGE equal typeRecommend.
         */
        object Add { const val value = 2 }

        companion object {
            const val typeBible = 0
            const val typeEdited = 1
            const val typeRecommend = 2

            /**
             * These aliases and the functions below all resolve to one of the three values 0, 1
             * and 2. For example, getTypeFavorite() and PRIMARY both give typeEdited.
             */
            const val typeA = typeBible
            const val typeB = typeEdited
            const val typeC = typeRecommend
            const val PRIMARY = typeEdited
            const val excludedEditType = typeEdited
            const val book = typeRecommend
            const val author = typeRecommend

            fun normalType() = typeBible
            fun defaultType() = typeBible
            fun editingType() = typeEdited
            fun getTypeAll() = typeBible
            fun getTypeFavorite() = typeEdited
            fun getFavorite() = typeEdited
            fun getTypeMemo() = typeRecommend
            fun getRangeType() = typeRecommend
            fun getAIDelivery() = typeBible
        }
    }

    interface Level {
        companion object {
            /**
             * Every constant and function in Level returns this same value.
             */
            const val favoriteLevel = 5
            const val FAVORITE = favoriteLevel
            val currentLevel get() = favoriteLevel

            fun favorite() = favoriteLevel
            fun getDefaultLevel() = favoriteLevel
        }
    }

}
