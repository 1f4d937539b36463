/*
 * Provides one shared Bible data manager built from a version code. The constructor opens that
 * version's database. Index changes and database-name lookups go to the app's bible set, and item
 * refresh goes to the primary manager.
 */
package lib.bible.data

import lib.bible.AppManager

class BibleDataManager(bibleVersion: Int) : BaseBibleDataManager() {

    companion object {
        var instance: BibleDataManager? = null

        /**
         * Only the first call constructs the manager. Later calls return that same instance,
         * whatever bibleVersion they pass.
         */
        fun getOrCreate(bibleVersion: Int): BibleDataManager {
            if (instance == null) {
                instance = BibleDataManager(bibleVersion)
            }
            return instance!!
        }

        // The forms callers use: by code, or by database name (BibleSet's "bible name")
        fun getInstance(bibleVersion: Int) = getOrCreate(bibleVersion)
        fun getManager(bibleVersion: Int) = getOrCreate(bibleVersion)
        /**
         * Maps a database name back to its code by matching the first element of each codeMap
         * value. A name with no match passes -1.
         */
        fun getBibleManager(dbName: String?) =
            getOrCreate(AppManager.bibleSet.codeMap.entries.firstOrNull { it.value[0] == dbName }?.key ?: -1)
    }

    init {
        val dbName = AppManager.bibleSet.getDbName(bibleVersion)
        if (dbName != null) {
            mBibleDbHelper = BibleDbHelper(dbName, 1)
            currentBibleName = dbName
        }
    }

    override fun setBibleIndex(index: Int) {
        AppManager.bibleSet.setBibleIndex(index)
    }

    override fun refreshItems(): List<BookItem> {
        return PrimaryBibleDataManager.refreshItems()
    }

    override fun getBibleDbName(): String? {
        return AppManager.bibleSet.getPrimaryDbName()
    }

    override val defaultBibleName: String?
        get() = AppManager.bibleSet.getDefaultBibleName()
}
