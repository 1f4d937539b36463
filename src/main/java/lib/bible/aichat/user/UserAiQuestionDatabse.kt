/*
 * Defines the Room database that stores two question tables at schema version 6 and keeps one
 * shared instance per process. getInstance builds that instance on first use and chains the five
 * step migrations, so a file at any version from 1 is raised to 6 one step at a time. close
 * releases the instance so that the next getInstance opens the file again. MIGRATION_1_2 uses
 * doesColumnExist to check the table's columns before it alters the table.
 */
package lib.bible.aichat.user

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The version must equal the end version of the last migration passed in getInstance. Raising it
 * needs a new Migration(6, 7) and matching entity changes, or Room cannot find an upgrade path
 * when it opens the file.
 */
@Database(
    version = 6,
    entities = [QuestionUserContent::class, DeliveryQuestionUserContent::class],
    exportSchema = false
)
abstract class UserAiQuestionDatabse(
) : RoomDatabase() {
    abstract val dao: UserAiQuestionDao

    companion object {
        @Volatile
        private var instance: UserAiQuestionDatabse? = null

        /**
         * Closes the open database and clears the reference, so the next getInstance builds a new
         * one. When nothing is open, the null-safe call does nothing.
         */
        fun close() {
            instance?.close()
            instance = null
        }

        @Synchronized
        fun getInstance(context: Context): UserAiQuestionDatabse {
            if (instance == null) {
                synchronized(UserAiQuestionDatabse::class.java) {
                    instance = Room.databaseBuilder(
                        context,
                        UserAiQuestionDatabse::class.java, "QuestionUser.db"
                    ).addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_3_4)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_5_6)
                        .build()
                }
            }
            return instance!!
        }

        /**
         * Checking each column first lets this step run on a table that already has connectionId
         * or dataEnable without a duplicate-column error. dataEnable needs DEFAULT 1 because
         * SQLite cannot add a NOT NULL column to existing rows without a default, so old rows read
         * as 1.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 컬럼이 없을 때만 추가
                if (!doesColumnExist(database, "QuestionUserContent", "connectionId")) {
                    database.execSQL("ALTER TABLE QuestionUserContent ADD COLUMN connectionId INTEGER")
                }
                if (!doesColumnExist(database, "QuestionUserContent", "dataEnable")) {
                    database.execSQL("ALTER TABLE QuestionUserContent ADD COLUMN dataEnable INTEGER NOT NULL DEFAULT 1")
                }
            }
        }

        /**
         * After this step, a row with id 7 has groupId 7, so each row that existed before version
         * 3 starts in its own group.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // 새 컬럼 추가 (기본값은 0으로 설정)
                database.execSQL("ALTER TABLE QuestionUserContent ADD COLUMN groupId INTEGER DEFAULT 0 NOT NULL")

                // 기존 데이터의 groupId를 id와 동일하게 설정
                database.execSQL("UPDATE QuestionUserContent SET groupId = id")
            }
        }

        /**
         * The column is NOT NULL with default 0, and the UPDATE sets type to 0 on every existing
         * row.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // type 컬럼 추가 (기본값 0으로 설정)
                database.execSQL("ALTER TABLE QuestionUserContent ADD COLUMN type INTEGER DEFAULT 0 NOT NULL")

                // 기존 데이터의 type을 0으로 설정
                database.execSQL("UPDATE QuestionUserContent SET type = 0")
            }
        }

        /**
         * IF NOT EXISTS lets this step succeed when the DeliveryQuestionUserContent table is
         * already present in the file.
         */
        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                val create = "CREATE TABLE IF NOT EXISTS `DeliveryQuestionUserContent` (\n" +
                        "    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    `date` INTEGER NOT NULL DEFAULT 0,\n" +
                        "    `mainShowContent` TEXT,\n" +
                        "    `questionUserContentId` INTEGER NOT NULL\n" +
                        ")"

                database.execSQL(create)
            }
        }

        /**
         * Delivery rows that existed at version 5 get aiPrayContentId -1 from the column default.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE DeliveryQuestionUserContent ADD COLUMN aiPrayContentId INTEGER NOT NULL DEFAULT -1")
            }
        }

        private fun doesColumnExist(
            database: SupportSQLiteDatabase,
            tableName: String,
            columnName: String
        ): Boolean {
            val cursor = database.query("PRAGMA table_info($tableName)")
            var exists = false

            while (cursor.moveToNext()) {
                val columnIndex = cursor.getColumnIndexOrThrow("name")
                if (cursor.getString(columnIndex) == columnName) {
                    exists = true
                    break
                }
            }
            cursor.close()
            return exists
        }
    }
}
