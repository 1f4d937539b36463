/*
 * Manages the user's edited verse lists. Storage goes through userDb.editedItems, and the row ids
 * of the current edit level are cached in items. Every method that changes stored rows clears that
 * cache first, so the next getItems or loadPage reloads ids from the database. loadPage then turns
 * each id into a BookItem through PrimaryBibleDataManager. All methods lock the same singleton.
 */
package lib.bible.data.user

import android.database.Cursor
import lib.bible.data.BookItem
import lib.bible.data.PrimaryBibleDataManager

object EditedDataManager {
    val userDb get() = UserDBHelper.getInstance()
    /**
     * Ids are held in the order the query returns them. An empty list triggers a reload on the
     * next read, so a level with no rows is queried again on every call.
     */
    private var items: MutableList<Int> = ArrayList()

    /**
     * Clears the id cache, then returns whatever deleteById reports for that level and id.
     */
    @Synchronized
    fun countItem(level: Int, id: Int): Int {
        items.clear()
        return userDb.editedItems.deleteById(level, id)
    }

    @Synchronized
    fun countLevel(level: Int): Int {
        items.clear()
        return userDb.editedItems.deleteByLevel(level)
    }

    @Synchronized
    fun saveOrder(level: Int, ids: List<Int>) {
        items.clear()
        userDb.editedItems.saveOrder(level, ids)
    }

    /**
     * Returns the cache object itself, not a copy, so callers see any later reloads and clears.
     */
    @Synchronized
    fun getItems(forceUpdate: Boolean = false) : MutableList<Int> {
        if (items.size == 0 || forceUpdate) {
            loadIds(DataManager.editLevels)
        }
        return items
    }

    /**
     * Takes ids from index up to index + verseCount, clamped to the list size. With 25 ids, index
     * 20 and verseCount 10, it reads ids 20 to 24. Ids with no matching verse are dropped, so a
     * page can be shorter than expected.
     */
    @Synchronized
    fun loadPage(index: Int): List<BookItem> {
        val pageIndex = index
        val nextIndex = pageIndex + SettingDataManager.verseCount
        val level = DataManager.editLevels.toInt()

        var endIndex = nextIndex
        items = getItems()
        val pageItems: MutableList<BookItem> = ArrayList()
        if (endIndex > items.size) endIndex = items.size
        if (pageIndex < endIndex) {
            val page = items.subList(pageIndex, endIndex)
            for (i in page.indices) {
                val item = findBookItem(level, page[i])
                if (item != null) pageItems.add(item)
            }
        }
        // The list index only moves when the page produced at least one verse.
        if (pageItems.size > 0) DataManager.setListIndex(pageIndex)
        return pageItems
    }

    @Synchronized
    fun hasItem(level: Int, bookItem: BookItem?): Boolean {
        var result = false
        if (bookItem != null) {
            val cursor = userDb.editedItems.findVerse(level,
                bookItem.chapter, bookItem.verse, bookItem.bookTitle)
            if (cursor.count > 0) result = true
            cursor.close()
        }
        return result
    }

    /**
     * Always reads the favorite level, whatever editLevels holds.
     */
    @Synchronized
    fun queryCurrentLevel(): Cursor {
        return userDb.editedItems.getItems(EditedItems.Level.favoriteLevel)
    }

    /**
     * Maps a stored row's chapter, verse and title to the primary bible's BookItem. Returns null
     * if the id has no row or that lookup returns null.
     */
    @Synchronized
    fun findBookItem(level: Int, id: Int): BookItem? {
        var item: BookItem? = null
        val cursor: Cursor = userDb.editedItems.findById(level, id)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            item = PrimaryBibleDataManager.findBookItem(
                cursor.getInt(cursor.getColumnIndex(EditedItems.EditedColumns.chapter)),
                cursor.getInt(cursor.getColumnIndex(EditedItems.EditedColumns.verse)),
                cursor.getString(cursor.getColumnIndex(EditedItems.EditedColumns.bookTitle))
            )
        }
        cursor.close()
        return item
    }

    /**
     * Reads column 0 of the first row from countItems, so that query must return at least one row.
     */
    @Synchronized
    fun queryFirstValue(level: Int): Int {
        val cursor = userDb.editedItems.countItems(level)
        cursor.moveToFirst()
        val result = cursor.getInt(0)
        cursor.close()
        return result
    }

    @Synchronized
    fun loadIds(levelSelection: String): MutableList<Int> {
        items.clear()
        val level = levelSelection.toInt()
        val cursor = userDb.editedItems.getItems(level)
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getInt(cursor.getColumnIndex("_id"))
                items.add(id)
            }
        }
        cursor.close()
        return items
    }

    /**
     * Works only on the favorite level. If the verse already exists, it is deleted and the method
     * returns false; otherwise it is saved and returns true. A null item returns false, and the
     * cache is cleared in every case.
     */
    @Synchronized
    fun toggleItem(bookItem: BookItem?): Boolean {
        var result = false
        items.clear()
        if (bookItem != null) {
            val db = userDb
            val level = EditedItems.Level.favoriteLevel

            val cursor = db.editedItems.findVerse(level,
                    bookItem.chapter, bookItem.verse, bookItem.bookTitle)
            if (cursor.count > 0) {
                db.editedItems.deleteVerse(level, bookItem.chapter, bookItem.verse, bookItem.bookTitle)
            } else {
                db.editedItems.saveItem(level, bookItem)
                result = true
            }
            cursor.close()
        }
        return result
    }
}
