/*
 * Room database holding the DailyVersePlan table, exposed as one shared instance. That instance is
 * built under a file lock and an in-process lock, with multi-instance invalidation and
 * DailyVersePlanCallback for first-time seeding.
 */
package lib.bible.writingpractice.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.callalin.libbiblecommon.recommend.database.getLockFile
import com.callalin.libbiblecommon.recommend.database.runWithFileLock
import com.callalin.libbiblecommon.recommend.database.unit
import lib.bible.writingpractice.data.database.DailyVersePlan
import java.util.concurrent.Executor

@Database(
    entities = [DailyVersePlan::class],
    version = 3,
    exportSchema = false
)
abstract class DailyVersePlanDatabase : RoomDatabase() {

    abstract fun dao(): DailyVersePlanDao

    companion object {

        /**
         * Marked volatile so a thread that reads INSTANCE outside the locks sees a fully published
         * database.
         */
        @Volatile
        private var INSTANCE: DailyVersePlanDatabase? = null

        /**
         * The fast path returns the cached instance. Otherwise the build runs under
         * runWithFileLock, and buildDatabase checks INSTANCE again inside synchronized(unit), so
         * concurrent callers share one database.
         */
        fun getInstance(
            context: Context,
            ioDispatcherExecutor: Executor
        ): DailyVersePlanDatabase =
            INSTANCE ?: runWithFileLock(context.getLockFile()) {
                buildDatabase(context, ioDispatcherExecutor)
            }

        private fun buildDatabase(
            context: Context,
            ioDispatcherExecutor: Executor
        ): DailyVersePlanDatabase {

            return synchronized(unit) {

                // Query and transaction work both run on the supplied executor.
                // fallbackToDestructiveMigration lets Room rebuild the file instead of failing
                // when no migration reaches version 3.
                INSTANCE ?: Room.databaseBuilder<DailyVersePlanDatabase>(
                    context,
                    "daily_verse_plan.db"
                )
                    .setQueryExecutor(ioDispatcherExecutor)
                    .setTransactionExecutor(ioDispatcherExecutor)
                    .enableMultiInstanceInvalidation()
                    .addCallback(DailyVersePlanCallback(context))
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
