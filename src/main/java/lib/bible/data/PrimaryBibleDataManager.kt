/*
 * Process-wide data manager bound to the primary Bible database, which is opened once when the
 * object initialises. Later changes to the primary name affect getBibleDbName but not the
 * already-open helper.
 */
package lib.bible.data

import lib.bible.AppManager

object PrimaryBibleDataManager : BaseBibleDataManager() {
    val instance: PrimaryBibleDataManager @JvmName("instanceOf") get() = this
    fun getInstance() = this

    override fun setBibleIndex(index: Int) {
        AppManager.bibleSet.setBibleIndex(index)
    }

    init {
        val dbName: String? = AppManager.bibleSet.getPrimaryDbName()
        if (dbName != null) {
            mBibleDbHelper = BibleDbHelper(dbName, 1)
            currentBibleName = dbName
        }

    }

    override fun getBibleDbName():String? {
        return AppManager.bibleSet.getPrimaryDbName()
    }

    override val defaultBibleName: String?
        get() = AppManager.bibleSet.getDefaultBibleName()

}
