/*
 * A singleton that serves data for the bible currently selected in AppManager.bibleSet. It opens
 * that bible's database once at startup. It passes name lookups and bible selection to the set,
 * and reloads the book items on demand.
 */
package lib.bible.data

import lib.bible.AppManager

object SideBibleDataManager : BaseBibleDataManager() {
    /**
     * Java callers see this as instanceOf(), and getInstance() returns the same object.
     */
    val instance: SideBibleDataManager @JvmName("instanceOf") get() = this
    fun getInstance() = this

    init {
        // If no bible is selected, no helper is opened here and currentBibleName is left
        // unchanged.
        AppManager.bibleSet.selectedBibleName()?.also { name ->
            mBibleDbHelper = BibleDbHelper(name, 1)
            currentBibleName = name
        }
    }
    override fun getBibleDbName(): String? = AppManager.bibleSet.selectedBibleName()

    override fun setBibleIndex(index: Int) {
        AppManager.bibleSet.selectBible(index)
    }

    override val defaultBibleName: String?
        get() = AppManager.bibleSet.defaultBibleName()

    /**
     * Replaces the cached bookItems with a fresh load while holding the object lock, then returns
     * that new list.
     */
    @Synchronized
    override fun refreshItems(): List<BookItem> {
        bookItems = loadBookItems()
        return bookItems
    }
}
