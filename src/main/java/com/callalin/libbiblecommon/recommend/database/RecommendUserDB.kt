/*
 * Room database that stores RecommendUser rows in "RecommendUser.db" and keeps one process-wide
 * instance, reached through RecommendUserDao. getInstance builds it lazily, and closeInstance
 * closes it and clears the reference so that a later call opens a fresh one.
 */
package com.callalin.libbiblecommon.recommend.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.callalin.libbiblecommon.recommend.database.model.RecommendUser

@Database(
    entities = [RecommendUser::class], version = 1,
    exportSchema = false
)
abstract class RecommendUserDB : RoomDatabase() {
    abstract val dao: RecommendUserDao

    companion object {
        // For Singleton instantiation
        @Volatile
        private var instance: RecommendUserDB? = null

        // Close DB
        fun closeInstance() {
            instance?.close()
            instance = null
        }

        /**
         * Synchronized on the companion, so concurrent first calls build only one instance.
         */
        @Synchronized
        fun getInstance(context: Context): RecommendUserDB {
            if (instance == null) {
                synchronized(RecommendUserDB::class.java) {
                    instance = Room.databaseBuilder(
                        context,
                        RecommendUserDB::class.java, "RecommendUser.db"
                    ).build()
                }
            }
            return instance!!
        }
    }
}
