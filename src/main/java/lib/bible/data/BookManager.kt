/*
 * Loads book metadata from each listed Bible version's database into one shared title-keyed table.
 * awaitLoad only waits for a job the caller passes in.
 */
package lib.bible.data

import java.util.Hashtable

import kotlinx.coroutines.Job

import lib.bible.AppManager
import lib.page.core.util.CLog

/**
 * Singleton Manager for Multiple Database
 */
object BookManager {
    private var books: Hashtable<String,Book>? = Hashtable()

    suspend fun awaitLoad(job: Job) {
        job.join()
    }

    /**
     * Versions with no database name are skipped. Each helper is closed once its books are read,
     * and a repeated title overwrites the earlier entry.
     */
    fun loadBooksFor(versions: Map<out Number, Any?>) {
        for (v in versions.keys) {
            val version = v.toInt()
            CLog.d("DEV_BOOK_SCAN", "VERSION :: $version")
            val db = AppManager.bibleSet.getDbName(version)
            db?.let {
                val h = BibleDbHelper(it, 1)
                h.loadBooks(books!!)
                h.close()
            }
        }
    }
}
