/*
 * Holds one shared Room database copied from a bundled asset named by AppManager's constants;
 * getInstance builds it on first use and close discards it.
 */
package lib.bible.aichat.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import lib.bible.AppManager

@Database(
    entities = [QuestionCategory::class, QuestionIndex::class, QuestionContent::class],
    version = 8,
    exportSchema = false,
)
abstract class AiQuestionDatabase : RoomDatabase() {

    companion object {
        @Volatile
        private var INSTANCE: AiQuestionDatabase? = null

        @Synchronized
        fun getInstance(context: Context): AiQuestionDatabase {
            if (INSTANCE == null) {

                val database = AppManager.getConstants().databaseName

                synchronized(AiQuestionDatabase::class.java) {
                    // When the stored version has no migration to 8, Room drops and recreates the
                    // database instead of failing.
                    INSTANCE = Room.databaseBuilder(context, AiQuestionDatabase::class.java, database)
                        .fallbackToDestructiveMigration()
                        .createFromAsset("databases/$database")
                        .build()
                }
            }
            return INSTANCE!!
        }

        fun close() {
            INSTANCE?.close()
            // Clearing the reference makes the next getInstance build a fresh database rather than
            // return a closed one.
            INSTANCE = null
        }
    }

    /**
     *　データに問い合わせるDAO
     */
    abstract fun getDao(): AiQuestionDao
}
