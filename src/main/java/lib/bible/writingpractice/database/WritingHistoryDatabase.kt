/*
 * Declares the Room database holding the WritingHistory and FavoriteVerseContent tables at schema
 * version 2. It exposes one shared instance through getInstance. That instance is built from the
 * first caller's context and executor, upgrades version 1 files with MIGRATION_1_2, and runs
 * queries and transactions on the given executor.
 */
package lib.bible.writingpractice.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import lib.bible.writingpractice.data.database.FavoriteVerseContent
import lib.bible.writingpractice.data.database.WritingHistory
import java.util.concurrent.Executor

@Database(
    entities = [WritingHistory::class, FavoriteVerseContent::class], // 사용할 엔티티 모두 포함
    version = 2, // 업데이트될 때 버전 올리기
    exportSchema = false
)
abstract class WritingHistoryDatabase : RoomDatabase() {
    abstract val dao: WritingHistoryDao

    companion object {
        @Volatile
        private var _instance: WritingHistoryDatabase? = null
        /**
         * Upgrades a version 1 file by adding the FavoriteVerseContent table. Its columns must
         * match what the open-time schema validation expects, or opening fails.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("""
                CREATE TABLE FavoriteVerseContent (
                    verseId INTEGER PRIMARY KEY NOT NULL,
                    isFavorite INTEGER NOT NULL
                )
            """.trimIndent())
            }
        }

        /**
         * Only the first successful call's context and executor are used, and later calls get the
         * same instance regardless of their arguments.
         */
        fun getInstance(
            context: Context,
            ioDispatcherExecutor: Executor // 인스턴스 생성 시 전달
        ): WritingHistoryDatabase {
            // The unlocked read returns quickly once the instance is built. The second check
            // inside synchronized stops two racing threads from each building a database.
            return _instance ?: synchronized(this) {
                _instance ?: Room.databaseBuilder<WritingHistoryDatabase>(
                    context,
                    "writing_history.db"
                )
                    .addMigrations(MIGRATION_1_2)
                    .setQueryExecutor(ioDispatcherExecutor)
                    .setTransactionExecutor(ioDispatcherExecutor)
                    .enableMultiInstanceInvalidation()
                    .build()
                    .also { _instance = it }
            }
        }
    }
}
