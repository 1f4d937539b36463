/*
 * Room database over the Subject, Category, Unit and Content tables, seeded from an asset file and
 * reached through RecommendDao as one process-wide instance. getInstance builds the instance on
 * its first call and returns the same one after that. closeInstance closes it and drops it, so the
 * next getInstance builds it again. When the database is first created in one specific package, an
 * onCreate callback deletes another database while holding both a file lock and an in-process
 * monitor.
 */
package com.callalin.libbiblecommon.recommend.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import com.callalin.libbiblecommon.recommend.database.model.Category
import com.callalin.libbiblecommon.recommend.database.model.Content
import com.callalin.libbiblecommon.recommend.database.model.Subject
import com.callalin.libbiblecommon.recommend.database.model.Unit

@Database(
    entities = [Subject::class, Category::class, Unit::class, Content::class], version = 3,
    exportSchema = false
)
abstract class RecommendDB : RoomDatabase() {
    abstract val dao: RecommendDao

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: RecommendDB? = null

        // Close DB
        fun closeInstance() {
            instance?.close()
            instance = null
        }

        @Synchronized
        fun getInstance(context: Context, dbName: String): RecommendDB {
            if (instance == null) {
                synchronized(RecommendDB::class.java) {
                    // The file name is fixed as "RecommendDB". dbName only chooses the asset that
                    // is copied in when no database file exists, and if no migration is available
                    // the tables are dropped and recreated.
                    instance = Room.databaseBuilder(
                        context,
                        RecommendDB::class.java, "RecommendDB"
                    )
                        .fallbackToDestructiveMigration(true)
                        .createFromAsset(dbName)
                        .addCallback(object : Callback() {
                            override fun onCreate(connection: SQLiteConnection) {
                                if (context.packageName == "com.valroza.bible") {
                                    val lockFile = context.getLockFile()
                                    runWithFileLock(lockFile) {
                                        // The file lock guards against other processes, and the
                                        // shared monitor guards against threads in this one,
                                        // because FileChannel locks are held per JVM.
                                        synchronized(unit) {
                                            context.deleteDatabase("daily_verse_plan.db")
                                        }
                                    }
                                }
                                super.onCreate(connection)
                            }
                        })
                        .build()
                }
            }
            return instance!!
        }


    }
}
