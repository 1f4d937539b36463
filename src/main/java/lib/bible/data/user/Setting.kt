/*
 * Stores app preferences as rows of a single SQLite table named setting, where each row pairs a
 * key with a text value and an integer flag. createTable builds the table, seeds one row per known
 * key through insertDefaults, and then runs upgradeVer2 to overwrite those seeds with values read
 * from SettingData. After that, reads return raw cursors filtered by key, and the put methods
 * update first and insert only if nothing matched. All methods except insertDefaults are
 * synchronized, so calls through one Setting instance run one at a time.
 */
package lib.bible.data.user

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import java.util.Locale

import lib.bible.AppManager
import lib.bible.setting.SettingData
import lib.page.core.util.CLog

/**
 * Holds the helper rather than a database handle, so each query asks it for the database at call
 * time.
 */
class Setting constructor(helper: UserDBHelper) {
    val dbHelper: UserDBHelper = helper;

    /**
     * Runs on the database being created. C_IDX autoincrements, and C_BOOLEAN defaults to 0, so
     * rows seeded with only a text value read as false.
     */
    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE setting ( " +
                    SettingColumns.C_IDX + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    SettingColumns.C_KEY + " TEXT, " +
                    SettingColumns.C_VALUE + " TEXT, " +
                    SettingColumns.C_BOOLEAN + " INTEGER DEFAULT 0 " + ");"
        );
        // Seeding must come before upgradeVer2, because the migration only issues UPDATEs and
        // would change nothing in an empty table.
        insertDefaults(db);
        upgradeVer2(db);
    }

    /**
     * Inserts one row per key without checking for existing rows, so a second call duplicates
     * every key; readers use only the first matching row. Each key fills either C_VALUE or
     * C_BOOLEAN, and the other column keeps its SQL default (null for text, 0 for the flag).
     */
    fun insertDefaults(db: SQLiteDatabase) {
        var row: ContentValues = ContentValues();
        row.put(SettingColumns.C_KEY, "key_off_app")
        row.put(SettingColumns.C_VALUE, "0")
        db.insert("setting", null, row);

        // A fresh ContentValues for each key keeps the previous key's columns out of the next
        // insert.
        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_off_app_Timestamp")
        row.put(SettingColumns.C_VALUE, "0")
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_off_for_alarm")
        row.put(SettingColumns.C_BOOLEAN, 0)
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_off_for_alarm_time_interval")
        row.put(SettingColumns.C_VALUE, "07:00~08:00")
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_display_order")
        row.put(SettingColumns.C_VALUE, "planned")
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_unlock_word")
        row.put(SettingColumns.C_VALUE, "amen")
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_theme_type")
        // The theme default comes from AppManager.constants, so it is fixed at table creation and
        // not re-read later.
        row.put(SettingColumns.C_VALUE, AppManager.constants.defaultThemeType())
        db.insert("setting", null, row);

        // 글자 크기
        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_content_size")
        // Stored as text; SettingDataManager parses it with toInt when it loads, so it must be a
        // plain integer string.
        row.put(SettingColumns.C_VALUE, AppManager.constants.defaultContentSize())
        db.insert("setting", null, row);

        // 글자 굵게
        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_content_bold")
        // The Boolean is bound as 1 into the integer column, and getBooleanSetting reads any value
        // above 0 as true.
        row.put(SettingColumns.C_BOOLEAN, true)
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_verse_count")
        // The integer lands in the TEXT column, so it reads back as the string "1", which is what
        // upgradeVer2 compares against.
        row.put(SettingColumns.C_VALUE, 1)
        db.insert("setting", null, row);

        // 함께 볼 성경
        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_show_together")
        // SettingDataManager.getShowTogether treats -1 as not yet loaded and queries again while
        // it stays -1.
        row.put(SettingColumns.C_VALUE, -1)
        db.insert("setting", null, row);

        // progress 보기
        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_show_progress")
        row.put(SettingColumns.C_BOOLEAN, 0)
        db.insert("setting", null, row);

        row = ContentValues();
        row.put(SettingColumns.C_KEY, "key_button_swap")
        row.put(SettingColumns.C_BOOLEAN, 0)
        db.insert("setting", null, row);
    }

    /**
     * Returns an open cursor of key and flag for every row with this key, and the caller must
     * close it. String.format with no arguments returns the text unchanged, and the key is bound
     * as a parameter rather than spliced in.
     */
    @Synchronized
    public fun queryBooleanByKey(key: String): Cursor {
        val db: SQLiteDatabase = dbHelper.readableDatabase;
        val query: String = String.format(
            Locale.US,
            "SELECT " + SettingColumns.C_KEY + ", " + SettingColumns.C_BOOLEAN + " FROM setting WHERE " + SettingColumns.C_KEY + " = ? "
        );
        val cursor: Cursor = db.rawQuery(query, arrayOf(key));
        return cursor;
    }

    /**
     * Same shape as queryBooleanByKey, but returns the text value column.
     */
    @Synchronized
    fun queryValueByKey(key: String): Cursor {
        val db: SQLiteDatabase = dbHelper.readableDatabase;
        val query: String = String.format(
            Locale.US,
            "SELECT " + SettingColumns.C_KEY + ", " + SettingColumns.C_VALUE + " FROM setting WHERE " + SettingColumns.C_KEY + " = ? "
        );
        val cursor: Cursor = db.rawQuery(query, arrayOf(key));
        return cursor;
    }

    /**
     * Sets the flag on every row with this key, so duplicate rows stay in step.
     */
    @Synchronized
    fun putBoolean(key: String, value: Boolean) {
        val db: SQLiteDatabase = dbHelper.readableDatabase;
        val row: ContentValues = ContentValues();
        row.put(SettingColumns.C_BOOLEAN, value);
        var count: Int =
            db.update("setting", row, SettingColumns.C_KEY + " = ?", arrayOf(key));
        // Inserts only when the update touched no row, adding the key so a new setting is created
        // once rather than duplicated by repeated puts.
        if (count == 0) {
            row.put(SettingColumns.C_KEY, key);
            db.insert("setting", null, row);
        }
    }

    /**
     * Writes the selected key and its expiry time as a pair. Unlike putValue, it only updates, so
     * a value whose row is absent is not stored.
     */
    @Synchronized
    fun updateOffApp(selectedKey: String, expireTime: String) {
        val db: SQLiteDatabase = dbHelper.readableDatabase;
        var row: ContentValues = ContentValues()
        row.put(SettingColumns.C_VALUE, selectedKey)
        db.update("setting", row, SettingColumns.C_KEY + " = ?", arrayOf("key_off_app"))

        row = ContentValues()
        row.put(SettingColumns.C_VALUE, expireTime)
        db.update("setting", row, SettingColumns.C_KEY + " = ?", arrayOf("key_off_app_Timestamp"))
    }

    /**
     * Upsert for text settings; a row inserted here gets the C_BOOLEAN default of 0.
     */
    @Synchronized
    fun putValue(key: String, value: String) {
        val db: SQLiteDatabase = dbHelper.readableDatabase;
        val row: ContentValues = ContentValues();
        row.put(SettingColumns.C_VALUE, value);
        var count: Int =
            db.update("setting", row, SettingColumns.C_KEY + " = ?", arrayOf(key));
        if (count == 0) {
            row.put(SettingColumns.C_KEY, key);
            db.insert("setting", null, row);
        }
    }

    /**
     * Copies settings held by SettingData into the seeded rows. Each write is an UPDATE with the
     * key inlined in the where clause. Any exception, including a null from SettingData reaching
     * !!, stops the remaining steps and is only printed, so later keys keep their seeded defaults.
     */
    @Synchronized
    fun upgradeVer2(db: SQLiteDatabase) {
        CLog.d("Setting upgradeVer2()")

        try {
            // off app
            var offAppValue: String = ""
            // Maps the stored expire setting to an off-app value: for example "per10min" becomes
            // "repeat_10" and "-1" becomes "today", while any unlisted string becomes "0".
            when (SettingData.getOnscreenExpireTime()!!) {
                "per10min" -> offAppValue = "repeat_10"
                "per30min" -> offAppValue = "repeat_30"
                "per60min" -> offAppValue = "repeat_30"
                "-1" -> offAppValue = "today"
                else -> offAppValue = "0"
            }
            var row: ContentValues = ContentValues()
            row.put(SettingColumns.C_VALUE, offAppValue)
            db.update(
                "setting",
                row,
                SettingColumns.C_KEY + " = 'key_off_app'",
                null
            )

            row = ContentValues()
            // The timestamp is copied unchanged, whatever its format.
            row.put(SettingColumns.C_VALUE, SettingData.getOnscreenExpireTimeStamp())
            db.update(
                "setting",
                row,
                SettingColumns.C_KEY + " = 'key_off_app_Timestamp'",
                null
            )

            // display order
            val orderValue = SettingData.getOnscreenShowOrder()!!
            // The row already holds "planned" from insertDefaults, so the update runs only for a
            // different order.
            if (orderValue != "planned") {
                row = ContentValues()
                row.put(SettingColumns.C_VALUE, orderValue)
                db.update(
                    "setting",
                    row,
                    SettingColumns.C_KEY + " = 'key_display_order'",
                    null
                )
            }

            // font size
            val contentSizeText = SettingData.getContentFontSize()!!
            // The size is written only when it differs from the text "23"; otherwise the row keeps
            // the defaultContentSize() value.
            if (contentSizeText != "23") {
                row = ContentValues()
                row.put(SettingColumns.C_VALUE, contentSizeText)
                db.update(
                    "setting",
                    row,
                    SettingColumns.C_KEY + " = 'key_content_size'",
                    null
                )
            }
            // 글자 굵게
            row = ContentValues()
            // The bold flag is written unconditionally, replacing the seeded true.
            row.put(SettingColumns.C_BOOLEAN, SettingData.isBoldFont())
            db.update(
                "setting",
                row,
                SettingColumns.C_KEY + " = 'key_content_bold'",
                null
            )

            // verse content
            val verseCountText = SettingData.getVerseCount()!!
            // A verse count of "1" matches the seeded value, so it is skipped.
            if (verseCountText != "1") {
                row = ContentValues()
                row.put(SettingColumns.C_VALUE, verseCountText)
                db.update(
                    "setting",
                    row,
                    SettingColumns.C_KEY + " = 'key_verse_count'",
                    null
                )
            }
            // show together
            val second_bible = SettingData.getSecondBibleName()!!
            val bibleSet = AppManager.bibleSet
            val idx = bibleSet.indexOfName(second_bible)
            // The second Bible is copied only when its name is not the literal "없음" and its index
            // differs from defaultBibleIndex(). Only a non-negative index is written, so otherwise
            // the row keeps -1.
            if (second_bible != "없음" && idx != AppManager.constants.defaultBibleIndex()) {
                var second_bible_idx = AppManager.bibleSet.indexOfName(SettingData.getSecondBibleName())
                if (second_bible_idx >= 0) {
                    row = ContentValues()
                    row.put(SettingColumns.C_VALUE, second_bible_idx)
                    db.update(
                        "setting",
                        row,
                        SettingColumns.C_KEY + " = 'key_show_together'",
                        null
                    )
                }
            }
            // show progress
            row = ContentValues()
            // This and the button-swap flag are written unconditionally, like the bold flag.
            row.put(SettingColumns.C_BOOLEAN, SettingData.isShowProgress())
            db.update(
                "setting",
                row,
                SettingColumns.C_KEY + " = 'key_show_progress'",
                null
            )

            // button swap
            row = ContentValues()
            row.put(SettingColumns.C_BOOLEAN, SettingData.isSwapSideButton())
            db.update(
                "setting",
                row,
                SettingColumns.C_KEY + " = 'key_button_swap'",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Column names shared by the schema, every query here and SettingDataManager's cursor lookups.
     */
    interface SettingColumns {
        companion object {
            // Columns
            val C_IDX = "_id";
            val C_KEY = "key";
            val C_VALUE = "value";
            val C_BOOLEAN = "boolean_value";
        }
    }
}
