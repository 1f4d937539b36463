/*
 * Keeps per-user reading state in a single SQLite table named info, where each row is tagged by
 * mime_type and its meaning lives in the generic data1..data10 columns that the nested interfaces
 * alias per row kind. createTable builds the table, seeds one row each for progress, edited
 * progress, user choice and bible lock, then copies the current book position into them. Total and
 * daily counters are created on their first add, and query methods hand back open cursors.
 * Single-row kinds are updated by mime_type alone, so a duplicate row of one kind receives every
 * update for that kind.
 */
package lib.bible.data.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.provider.BaseColumns
import android.util.Log

import java.util.Date
import java.util.Locale

import lib.bible.AppManager
import lib.bible.old.commonbible.model.BookContent
import lib.bible.utils.TimeUtil
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog

/**
 * Methods that take a SQLiteDatabase parameter work on the handle they are given instead of asking
 * dbHelper, which lets createTable seed and migrate through its own handle.
 */
class Info(var dbHelper: UserDBHelper) {
    /**
     * Physical column names shared by every row kind; createTable gives data1..data10 TEXT
     * affinity, so integers put into them come back as strings, which is why the counters are read
     * with getString and parsed.
     */
    interface InfoColumns {
        companion object {
            const val MIME_TYPE   = "mime_type"
            const val DATA1   = "data1"
            const val DATA2   = "data2"
            const val DATA3   = "data3"
            const val DATA4   = "data4"
            const val DATA5   = "data5"
            const val DATA6   = "data6"
            const val DATA7   = "data7"
            const val DATA8   = "data8"
            const val DATA9   = "data9"
            const val DATA10  = "data10"
            const val LAST_UPDATE = "last_update"
        }
    }

    /**
     * updateProgress and saveProgress store the chapter argument in BOOK_INDICE and the verse
     * argument in CHAPTER_INDEX.
     */
    interface ProgressColumns  {
        companion object {
            val BOOK_INDICE   = InfoColumns.DATA1
            val CHAPTER_INDEX = InfoColumns.DATA2
            val BOOK_TITLE    = InfoColumns.DATA3
            val BIBLE_IDX     = InfoColumns.DATA4
            val TYPE          = InfoColumns.DATA5
        }
    }

    interface EditedProgressColumns  {
        companion object {
            val EDITED_TYPE   = InfoColumns.DATA1
            val EDITED_RANGE  = InfoColumns.DATA2
            val EDITED_INDEX  = InfoColumns.DATA3
        }
    }

    /**
     * Both are seeded as "0"; updateUserChoiceValue writes VALUE and updateUserChoiceOnOff writes
     * ON_OFF.
     */
    interface UserChoiceColumns {
        companion object {
            val VALUE         = InfoColumns.DATA1
            val ON_OFF        = InfoColumns.DATA2
        }
    }

    interface TotalColumns {
        companion object {
            val VALUE         = InfoColumns.DATA1
        }
    }

    /**
     * One row per calendar day, with DATE holding the yyyy-MM-dd string from getTodayDate.
     */
    interface TodayColumns {
        companion object {
            val VALUE         = InfoColumns.DATA1
            val DATE          = InfoColumns.DATA2
        }
    }

    /**
     * updateBibleLock sets OPEN to "1" only when the current bible index equals the locked index,
     * otherwise "0".
     */
    interface BibleLockColumns {
        companion object {
            val BIBLE_INDEX   = InfoColumns.DATA1
            val OPEN          = InfoColumns.DATA2
        }
    }

    /**
     * Tag values stored in mime_type; every query and update selects its row kind by one of these.
     */
    val totalType          : String = "mime_total_count"
    val todayType          : String = "mime_today_count"
    val progressType       : String = "mime_progress"
    val editedProgressType : String = "mime_progress_edited"
    val userChoiceType     : String = "mime_user_choice"
    val bibleLockType      : String = "mime_bible_lock"


    /**
     * Updates data2 of the user-choice row only; if that row is missing nothing is inserted and
     * zero rows change.
     */
    @Synchronized
    fun updateUserChoiceOnOff(onOff: Int) {

        val value = "mime_type= ? "

        val db = dbHelper.writableDatabase

        val values = ContentValues()
        values.put(InfoColumns.DATA2, onOff)

        db.update("info", values, value, arrayOf(userChoiceType))
    }

    /**
     * Despite the parameter name, the value goes into data1 (VALUE), not the on/off column.
     */
    @Synchronized
    fun updateUserChoiceValue(onOff: Int) {

        val where = "mime_type= ? "

        val db = dbHelper.readableDatabase

        val values = ContentValues()
        values.put(InfoColumns.DATA1, onOff)

        db.update("info", values, where, arrayOf(userChoiceType))
    }

    /**
     * Finds the index of the bible whose first map entry equals the current book's dbName (the
     * last match wins, and 0 is kept if none match), then writes that position into the progress
     * and bible-lock rows. Any exception is printed and swallowed, so createTable still completes.
     */
    @Synchronized
    fun migrateToVersion2(db: SQLiteDatabase) {
        CLog.d("Info upgradeVer2()")
        try {
            val bookContent = BookContent.getCurrent(BaseApplication2.getContext())
            if (0 < bookContent.id) {
                var id: Int = 0
                for ((key, value) in AppManager.bibleSet.getBibleMap()) {
                    Log.d("test", value[0])
                    if (bookContent.dbName.contentEquals(value[0]))
                        id = AppManager.bibleSet.getIndex(key)
                }

                saveProgress(db, bookContent, id)
                updateBibleLock(db, id)
            }
        } catch (e: Exception) {
            e.printStackTrace()        }

    }

    /**
     * Adds to today's counter row, creating it with countAdd when absent. Example: today's row
     * holds "3" and countAdd is 2, so data1 becomes "5" and last_update becomes now. Expired day
     * rows are then pruned.
     */
    @Synchronized
    fun addTodayCount(countAdd: Int) {
        val date = getTodayDate()

        val db = dbHelper.writableDatabase

        // The ORDER BY is carried inside the appended condition so that moveToFirst lands on the
        // newest row for the date.
        val cursor = queryByTypeAndWhere(todayType, InfoColumns.DATA2 + " = '" + date + "' ORDER BY _id DESC")
        if (cursor.count == 0) {
            val values = ContentValues()
            values.put(InfoColumns.MIME_TYPE, todayType)
            values.put(InfoColumns.DATA1, countAdd)
            values.put(InfoColumns.DATA2, date)
            values.put(InfoColumns.LAST_UPDATE, currentTime)
            db.insert("info", null, values)

        } else {
            cursor.moveToFirst()
            // Throws NumberFormatException if data1 does not hold an integer string.
            var count = cursor.getString(cursor.getColumnIndex(InfoColumns.DATA1)).toInt()

            count += countAdd

            val values = ContentValues()
            values.put(InfoColumns.DATA1, count.toString())
            values.put(InfoColumns.DATA2, date)
            values.put(InfoColumns.LAST_UPDATE, currentTime)

            // Every row with this type and date gets the new count, not only the one that was
            // read.
            val where = InfoColumns.MIME_TYPE + "= ? AND " + InfoColumns.DATA2 + " = ?"
            db.update("info", values, where, arrayOf(todayType, date))
        }
        cursor.close()

        // 삭제
        deleteExpiredToday()
    }


    /**
     * Keeps one running total. Example: the stored "10" plus countAdd 4 is written back as 14; on
     * the very first call, countAdd itself is inserted.
     */
    @Synchronized
    fun addTotalCount(countAdd: Int) {
        val db = dbHelper.writableDatabase
        val cursor = queryByType(totalType)
        if (cursor.count == 0) {
            val values = ContentValues()
            values.put(InfoColumns.MIME_TYPE, totalType)
            values.put(InfoColumns.DATA1, countAdd)

            db.insert("info", null, values)

        } else {
            cursor.moveToFirst()
            var count = cursor.getString(cursor.getColumnIndex(TotalColumns.VALUE)).toInt()

            count += countAdd

            val values = ContentValues()
            values.put(InfoColumns.DATA1, count)

            db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(totalType))
        }
        cursor.close()
    }

    /**
     * The order matters: the table must exist before the default rows, and migrateToVersion2 runs
     * last so its saveProgress updates the seeded progress row instead of inserting a second one.
     * Rows that omit last_update get 0.
     */
    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
                "CREATE TABLE info ( " +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                InfoColumns.MIME_TYPE + " TEXT, " +
                InfoColumns.DATA1   + " TEXT, " +
                InfoColumns.DATA2   + " TEXT, " +
                InfoColumns.DATA3   + " TEXT, " +
                InfoColumns.DATA4   + " TEXT, " +
                InfoColumns.DATA5   + " TEXT, " +
                InfoColumns.DATA6   + " TEXT, " +
                InfoColumns.DATA7   + " TEXT, " +
                InfoColumns.DATA8   + " TEXT, " +
                InfoColumns.DATA9   + " TEXT, " +
                InfoColumns.DATA10  + " TEXT, " +
                InfoColumns.LAST_UPDATE  + " Integer DEFAULT 0" + " " +
                ");")

        insertDefaultRows(db)
        migrateToVersion2(db)
    }

    /**
     * Returns the number of rows removed; afterwards the update-only methods change nothing until
     * saveProgress or insertProgressRow recreates the row.
     */
    @Synchronized
    fun deleteProgress() : Int {
        val selection: String?
        val selectionArgs: Array<String>?

        selection = "mime_type = ? "
        selectionArgs = arrayOf(progressType)

        return dbHelper.writableDatabase.delete("info", selection, selectionArgs)
    }

    /**
     * Steps back 172,800,000 ms (48 hours), reduces that moment to its yyyy-MM-dd date, and
     * converts the date back to milliseconds through TimeUtil, returned as a decimal string.
     */
    val twoDaysAgoDate: String
        get() = TimeUtil.getTimeMillis("yyyy-MM-dd", TimeUtil.getDateString("yyyy-MM-dd", currentTime - 2 * 24 * 60 * 60 * 1000)).toString()

    /**
     * last_update has INTEGER affinity, so SQLite compares the string argument numerically against
     * it; rows written by addTodayCount carry currentTime and age out once they fall before the
     * cutoff.
     */
    fun deleteExpiredToday(): Int {

        val selection: String?
        val selectionArgs: Array<String>?

        selection = "mime_type= ? AND last_update < ?"
        selectionArgs = arrayOf(todayType, twoDaysAgoDate)

        val db = dbHelper.writableDatabase
        return db.delete("info", selection, selectionArgs)
    }

    /**
     * Single source of "now" for every date helper and timestamp here.
     */
    val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * The string that addTodayCount and queryTodayCount match against data2.
     */
    fun getTodayDate(): String {
        return TimeUtil.getDate("yyyy-MM-dd", Date(currentTime))
    }

    /**
     * 86,400,000 ms before now, formatted like getTodayDate, for queryYesterdayCount.
     */
    val yesterdayDate: String
        get() = TimeUtil.getDate("yyyy-MM-dd", Date(currentTime - 24 * 60 * 60 * 1000))

    /**
     * Seeds the lock row closed ("0") for the locked bible index.
     */
    @Synchronized
    fun insertBibleLockRow(db: SQLiteDatabase) {
        val bibleIndex = AppManager.constants.getLockedBibleIndex()

        val values1 = ContentValues()
        values1.put(InfoColumns.MIME_TYPE, bibleLockType)
        values1.put(BibleLockColumns.BIBLE_INDEX, bibleIndex)
        values1.put(BibleLockColumns.OPEN, "0")

        db.insert("info", null, values1)
    }

    /**
     * Defaults: the default edited type, range "5", list index 0.
     */
    @Synchronized
    fun insertEditedProgressRow(db: SQLiteDatabase) {
        val values = ContentValues()
        values.put(InfoColumns.MIME_TYPE, editedProgressType)
        values.put(EditedProgressColumns.EDITED_TYPE, EditedItems.Type.defaultType())
        values.put(EditedProgressColumns.EDITED_RANGE, "5")
        values.put(EditedProgressColumns.EDITED_INDEX, 0)
        db.insert("info", null, values)
    }

    /**
     * Starts progress at chapter 1, verse 1, with a fixed book title and the default bible index.
     */
    @Synchronized
    fun insertProgressRow(db: SQLiteDatabase) {
        val bibleIndex = AppManager!!.constants.getDefaultBibleIndex();

        val values = ContentValues()
        values.put(InfoColumns.MIME_TYPE, progressType)
        values.put(ProgressColumns.BOOK_INDICE, 1)
        values.put(ProgressColumns.CHAPTER_INDEX, 1)
        values.put(ProgressColumns.BOOK_TITLE, "창세기")
        values.put(ProgressColumns.BIBLE_IDX, bibleIndex)
        values.put(ProgressColumns.TYPE, EditedItems.Type.defaultType())
        db.insert("info", null, values)
        CLog.d("WTF_JDI", "db RECOMMNAD")
    }

    @Synchronized
    fun insertUserChoiceRow(db: SQLiteDatabase) {
        val values = ContentValues()
        values.put(InfoColumns.MIME_TYPE, userChoiceType)
        values.put(UserChoiceColumns.VALUE, "0")
        values.put(UserChoiceColumns.ON_OFF, "0")
        db.insert("info", null, values)
    }

    /**
     * One row for each single-row kind; total and today counters are not seeded, because their add
     * methods insert them on demand.
     */
    @Synchronized
    fun insertDefaultRows(db: SQLiteDatabase) {
        insertProgressRow(db)
        insertEditedProgressRow(db)
        insertUserChoiceRow(db)
        insertBibleLockRow(db)
    }

    /**
     * Returns the index and open flag, empty if no lock row exists; the caller must close the
     * cursor.
     */
    @Synchronized
    fun queryBibleLock(): Cursor {

        val db = dbHelper.readableDatabase

        val sql = String.format(Locale.US,
                "SELECT %s, %s FROM info " +
                        "WHERE %s = '$bibleLockType' "
                , BibleLockColumns.BIBLE_INDEX
                , BibleLockColumns.OPEN
                , InfoColumns.MIME_TYPE).toString()

        var cursor = db.rawQuery(sql, null)

        return cursor
    }

    /**
     * Columns come back in the order BOOK_INDICE, CHAPTER_INDEX, BOOK_TITLE, BIBLE_IDX, TYPE, so
     * positions 0..4 map to them.
     */
    @Synchronized
    fun queryProgress() : Cursor  {

        val db = dbHelper.readableDatabase

        val sql = String.format(Locale.US,
                "SELECT %s, %s, %s, %s, %s FROM info " +
                        "WHERE %s = '%s' ",
                ProgressColumns.BOOK_INDICE,
                ProgressColumns.CHAPTER_INDEX,
                ProgressColumns.BOOK_TITLE,
                ProgressColumns.BIBLE_IDX,
                ProgressColumns.TYPE,
                InfoColumns.MIME_TYPE, progressType)
        var cursor = db.rawQuery(sql, null)

        return cursor
    }

    fun queryByType(mimeType: String): Cursor {
        return queryByTypeAndWhere(mimeType, null)
    }

    /**
     * The where text is appended raw after AND, so it may also carry clauses such as ORDER BY; the
     * result is SELECT * over matching rows.
     */
    fun queryByTypeAndWhere(mimeType: String, where: String?): Cursor {
        val sqlStr = StringBuffer()
        sqlStr.append("SELECT * FROM %s WHERE %s = '%s' ")
        if (where != null) {
            sqlStr.append("AND " + where)
        }

        val db = dbHelper.readableDatabase

        val sql = String.format(Locale.US, sqlStr.toString(), "info", InfoColumns.MIME_TYPE, mimeType)
        var cursor = db.rawQuery(sql, null)
        return cursor
    }

    /**
     * When no row exists, a default one is inserted, but the cursor being returned was run before
     * the insert and stays empty; the default row shows up from the next call on.
     */
    @Synchronized
    fun queryEditedProgress(): Cursor {
        val db = dbHelper.readableDatabase
        val sql = String.format(Locale.US,
                "SELECT %s, %s, %s, %s FROM info " +
                        "WHERE %s = '%s' ",
                EditedProgressColumns.EDITED_TYPE,
                EditedProgressColumns.EDITED_RANGE,
                EditedProgressColumns.EDITED_INDEX,
                InfoColumns.DATA4,
                InfoColumns.MIME_TYPE, editedProgressType)
        var cursor = db.rawQuery(sql, null)

        if (cursor.count == 0) {
            insertEditedProgressRow(db)
        }
        return cursor
    }

    /**
     * Returns the counter for today's date, with zero rows if nothing was added today.
     */
    @Synchronized
    fun queryTodayCount(): Cursor {
        val db = dbHelper.readableDatabase

        val sqlString = String.format(Locale.US,
                "SELECT %s FROM %s WHERE %s = '%s' AND %s = '%s'",
                TodayColumns.VALUE,
                "info",
                InfoColumns.MIME_TYPE, todayType,
                TodayColumns.DATE, getTodayDate())

        return db.rawQuery(sqlString, null)

    }

    /**
     * Empty until addTotalCount has been called once.
     */
    @Synchronized
    fun queryTotalCount(): Cursor {
        val db = dbHelper.readableDatabase

        val sqlString = String.format(Locale.US,
                "SELECT %s FROM %s WHERE %s = '%s' ",
                TotalColumns.VALUE,
                "info",
                InfoColumns.MIME_TYPE, totalType)

        return db.rawQuery(sqlString, null)
    }

    /**
     * Selects data1..data5, although only VALUE and ON_OFF are written by this code.
     */
    @Synchronized
    fun queryUserChoice(): Cursor {
        val db = dbHelper.readableDatabase
        val sqlString = String.format(Locale.US,
                "SELECT %s, %s, %s, %s, %s FROM %s WHERE %s = '%s' ",
                UserChoiceColumns.VALUE,
                UserChoiceColumns.ON_OFF,
                InfoColumns.DATA3,
                InfoColumns.DATA4,
                InfoColumns.DATA5,
                "info",
                InfoColumns.MIME_TYPE, userChoiceType)

        return db.rawQuery(sqlString, null)
    }

    /**
     * Same as queryTodayCount but matched on yesterdayDate.
     */
    @Synchronized
    fun queryYesterdayCount(): Cursor {
        val db = dbHelper.readableDatabase

        val sqlString = String.format(Locale.US,
                "SELECT %s FROM %s WHERE %s = '%s' AND %s = '%s'",
                TodayColumns.VALUE,
                "info",
                InfoColumns.MIME_TYPE, todayType,
                TodayColumns.DATE, yesterdayDate)

        return db.rawQuery(sqlString, null)
    }

    /**
     * Updates the existing progress row or inserts one when none matched. TYPE is not written, so
     * an existing row keeps its type.
     */
    fun saveProgress(db: SQLiteDatabase, bookContent : BookContent, currentIdx: Int) {
        val values = ContentValues()
        values.put(ProgressColumns.BOOK_INDICE,bookContent.chapter)
        values.put(ProgressColumns.CHAPTER_INDEX,bookContent.verse)
        values.put(ProgressColumns.BOOK_TITLE, bookContent.title)
        values.put(ProgressColumns.BIBLE_IDX, currentIdx)

        if (db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(progressType)) <= 0) {
            values.put(InfoColumns.MIME_TYPE, progressType)
            db.insert("info", null, values)
        }
    }

    /**
     * A negative index is ignored and leaves the row unchanged.
     */
    @Synchronized
    fun updateBibleIndex(bibleIdx: Int) {
        val db = dbHelper.writableDatabase

        val values = ContentValues()

        if (bibleIdx >= 0) {
            values.put(ProgressColumns.BIBLE_IDX, bibleIdx)
            db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(progressType))
        }
    }

    /**
     * The progress row is always written, including a negative type; the edited-progress type is
     * synced only when currentType is 0 or more.
     */
    @Synchronized
    fun updateProgress(currentType: Int, chapter: Int, verse: Int, bookTitle: String, primaryBibleIndex: Int) {
        val db = dbHelper.writableDatabase

        val values = ContentValues()

        values.put(ProgressColumns.TYPE, currentType)
        values.put(ProgressColumns.BOOK_INDICE,chapter)
        values.put(ProgressColumns.CHAPTER_INDEX,verse)
        values.put(ProgressColumns.BOOK_TITLE, bookTitle)
        values.put(ProgressColumns.BIBLE_IDX, primaryBibleIndex)

        db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(progressType))

        val values2 = ContentValues()
        if (currentType >= 0) {
            values2.put(EditedProgressColumns.EDITED_TYPE, currentType)
            db.update("info", values2, InfoColumns.MIME_TYPE + "= ? ", arrayOf(editedProgressType))
        }
    }

    /**
     * Negative types are ignored.
     */
    @Synchronized
    fun updateProgressType(currentType: Int) {
        val db = dbHelper.writableDatabase

        val values = ContentValues()

        if (currentType >= 0) {
            values.put(ProgressColumns.TYPE, currentType)
            db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(progressType))
        }
    }

    /**
     * Negative type or index and an empty editLevels act as "leave unchanged". If all three are
     * skipped, values is empty and SQLiteDatabase.update throws IllegalArgumentException.
     */
    @Synchronized
    fun updateEditedProgress2(currentType: Int, editLevels: String, listIndex: Int) {
        val db = dbHelper.writableDatabase

        val values = ContentValues()

        if (currentType >= 0)
            values.put(EditedProgressColumns.EDITED_TYPE, currentType)

        if (editLevels.length != 0)
            values.put(EditedProgressColumns.EDITED_RANGE, editLevels)

        if (listIndex >= 0)
            values.put(EditedProgressColumns.EDITED_INDEX, listIndex)

        var updateItem = db.update("info" , values ,InfoColumns.MIME_TYPE + "= ? ", arrayOf(editedProgressType))
        Log.d("test","updateEditedProgress() count: "+updateItem)

        // Mirrors the type into the progress row's TYPE column (data5) so both rows agree.
        val values2 = ContentValues()
        if (currentType >= 0) {
            values2.put(InfoColumns.DATA5, currentType)
            db.update("info", values2, InfoColumns.MIME_TYPE + "= ? ", arrayOf(progressType))
        }
    }

    /**
     * First resets OPEN to "0", inserting the lock row if none was updated, then opens it.
     * Example: locked index 3 and currentIdx 3 give "1"; currentIdx 5 leaves "0".
     */
    fun updateBibleLock(db: SQLiteDatabase, currentIdx: Int) {
        val values = ContentValues()

        values.put(BibleLockColumns.OPEN, "0")

        if (db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(bibleLockType)) <= 0)
            insertBibleLockRow(db)
        if (currentIdx == AppManager!!.constants.getLockedBibleIndex()) {
            val values2 = ContentValues()
            values2.put(BibleLockColumns.OPEN, "1")
            db.update("info", values2, InfoColumns.MIME_TYPE + "= ? ", arrayOf(bibleLockType))
        }
    }

    /**
     * Sets OPEN to the given value without inserting; a missing lock row stays missing.
     */
    @Synchronized
    fun updateBibleLockOpen(open: Int) {
        val db = dbHelper.readableDatabase

        val values = ContentValues()
        values.put(BibleLockColumns.OPEN, open)

        db.update("info", values, InfoColumns.MIME_TYPE + "= ? ", arrayOf(bibleLockType))
    }
}
