/*
 * Seeds the daily verse plan table when Room first creates the database, choosing the source by
 * the app's package name. For one package it hands the new database and a readable AlwaysPray
 * database to migrateContentToPlan. For every other package it reads CONTENT rows in categories 1
 * to 4 from the recommend database and inserts them into DailyVersePlan in id order, nine per
 * calendar day. Room calls onCreate after the tables exist, so the insert statement can target
 * DailyVersePlan directly.
 */
package lib.bible.writingpractice.database

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.callalin.libbiblecommon.recommend.database.RecommendDB
import lib.bible.AppManager
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.writingpractice.data.util.migrateContentToPlan
import java.time.LocalDate
import java.util.Locale

class DailyVersePlanCallback(
    private val context: Context
) : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        // The package-specific branch returns early, so the legacy recommend import below never
        // runs for it.
        if (context.packageName == "com.valroza.cck") {
            /* ===== AlwaysPray → plan migration ===== */

            val alwaysDb = AlwaysPrayDbHelper.getInstance().readableDatabase

            migrateContentToPlan(
                targetDb = db,          // Room 的 SupportSQLiteDatabase
                alwaysPrayReadableDb = alwaysDb
            )

            super.onCreate(db)
            return
        }

        /* ===== 原 idre → plan migration ===== */

        val db1 = RecommendDB.getInstance(
            context,
            AppManager.constants.recommendDbName
        )

        val legacy = db1.openHelper.readableDatabase

        // ORDER BY id fixes the sequence, so each verse's day and slot depend only on its rank
        // among the selected rows.
        val cursor = legacy.query(
            """
        SELECT book_id, chapter, verse, id, category_code
        FROM CONTENT
        WHERE category_code IN (1,2,3,4)
        ORDER BY id
        """.trimIndent(),
            emptyArray<Any?>()
        )

        val insert = db.compileStatement(
            """
        INSERT INTO DailyVersePlan(
            mmdd,
            type,
            verseId,
            book_id,
            chapter,
            verse,
            slot
        )
        VALUES (?, 2, NULL, ?, ?, ?, ?)
        """.trimIndent()
        )

        // The base year is a leap year, so consecutive offsets reach 02-29. Index 20 gives
        // dayOffset 2, slot 2 and mmdd "01-03".
        val baseDate = LocalDate.of(2000, 1, 1)
        var index = 0

        cursor.use {
            val bookIdIndex = it.getColumnIndexOrThrow("book_id")
            val chapterIndex = it.getColumnIndexOrThrow("chapter")
            val verseIndex = it.getColumnIndexOrThrow("verse")

            while (it.moveToNext()) {
                val bookId = it.getInt(bookIdIndex)
                val chapter = it.getInt(chapterIndex)
                val verse = it.getInt(verseIndex)

                // 每天 9 節
                val dayOffset = index / 9
                val slot = index % 9

                val date = baseDate.plusDays(dayOffset.toLong())
                val mmdd = String.format(Locale.ROOT, "%02d-%02d", date.monthValue, date.dayOfMonth)

                // 每次插入前清除上一筆的綁定
                insert.clearBindings()

                insert.bindString(1, mmdd)
                insert.bindLong(2, bookId.toLong())
                insert.bindLong(3, chapter.toLong())
                insert.bindLong(4, verse.toLong())
                insert.bindLong(5, slot.toLong())

                // After 366 days (index 3294 gives dayOffset 366), the dates run into the next
                // year and mmdd starts again at 01-01.
                insert.executeInsert()

                index++
            }

        }

        super.onCreate(db)
    }
}
