/*
 * Reads verses, books and search results from one Bible database through a BibleDbHelper, and
 * keeps the verse page on screen in bookItems. updateBibleDb builds the helper for the chosen
 * Bible. The load methods then clear bookItems and refill it from a cursor, and the paging methods
 * work out the next or previous page from its last or first item. hasNextPage and hasPrevPage
 * stage that page in nextItems or prevItems, and loadNextPage or loadPrevPage copy it in. Most
 * queries swallow exceptions and return an empty list, null or zero. Chapter-summary and quiz ids
 * are also kept in shared preferences.
 */
package lib.bible.data

import android.database.Cursor
import android.database.SQLException
import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Random
import lib.bible.AppManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.writingpractice.data.ui.VerseContent
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

abstract class BaseBibleDataManager {

    /**
     * Only updateBibleDb assigns this helper. Until it does, any access throws
     * UninitializedPropertyAccessException, which the try blocks turn into an empty or null
     * result.
     */
    lateinit var mBibleDbHelper: BibleDbHelper

    val allBooksKey = "ALL_BOOKS"

    /**
     * Name of the database the helper was built for. It stays null until the first build, so the
     * first updateBibleDb call always builds a helper.
     */
    var currentBibleName: String? = null

    /**
     * The current page, cleared and refilled in place by the loaders and returned as this same
     * list, so a caller that keeps the result sees later pages replace it.
     */
    var bookItems: MutableList<BookItem> = mutableListOf()
    private var bookList: MutableList<BookItem> = mutableListOf()

    /**
     * Returns the first row the helper finds for this chapter, verse and title, or null when there
     * are no rows or the query throws.
     */
    @Synchronized
    fun findBookItem(chapter: Int, verse: Int, title: String): BookItem? {
        var bookItem: BookItem? = null
        try {
            val c = mBibleDbHelper.queryVerseAt(chapter, verse, title)

            if (c.count > 0) {
                c.moveToFirst()
                bookItem = BookItem.fromCursor(c)
            }
            c.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return bookItem
    }

    /**
     * Same as findBookItem but by row id; only a SQLException is printed, and other errors give
     * null silently.
     */
    @Synchronized
    fun findBookItemById(bookId: Int): BookItem? {
        var bookItem: BookItem? = null
        try {
            val c = mBibleDbHelper.queryVerseById(bookId)

            if (c.count > 0) {
                c.moveToFirst()
                bookItem = BookItem.fromCursor(c)
            }
            c.close()
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        return bookItem
    }


    /**
     * Builds a SQL OR clause and doubles single quotes in each title, so ["Gen", "John's"] gives
     * (book_contents.title = 'Gen' OR book_contents.title = 'John''s'); an empty list gives "()".
     */
    fun buildTitleFilter(bookTitleList: List<String>): String {
        val builder = StringBuilder()

        builder.append("(")

        bookTitleList.forEachIndexed { index, title ->
            builder.append("book_contents.title = '${title.replace("'", "''")}'")
            if (index != bookTitleList.lastIndex) {
                builder.append(" OR ")
            }
        }

        builder.append(")")

        return builder.toString()
    }

    /**
     * Tries up to four queries in turn and stops at the first that returns rows: the title as
     * given, every title of the matching book set, the title of the saved book id, and finally
     * queryVersesUpTo. The rows go into bookItems, whose old contents are dropped first.
     */
    @Synchronized
    fun loadItems(chapter: Int, verse: Int, title: String, limit: Int): List<BookItem> {
        bookItems.clear()
        try {
            var c = mBibleDbHelper.queryVersesFrom(chapter, verse, title, limit)
            CLog.e("VERSE_LOAD", "step one ${c.count} title $title ")
            if (c.count == 0) {
                // Retry with every title of the book set that contains this title
                val bookSet = AppManager.constants.bookSet
                if (bookSet != null) {
                    val bookTitleList = bookSet.findSetContaining(title)

                    CLog.e("VERSE_LOAD", "bookTitleList $bookTitleList ")

                    val parseBookTitle = buildTitleFilter(bookTitleList ?: emptyList())

                    CLog.e("VERSE_LOAD", "parseBookTitle $parseBookTitle  ")

                    c = mBibleDbHelper.queryVersesByQuery(chapter, verse, parseBookTitle, limit)
                    CLog.e("VERSE_LOAD", "c ${c.count} ")
                }
            }
            if (c.count == 0) {
                // Retry with the title of the saved book id
                val bookId = SharedPreferenceManager.getInt("CURENT_BOOK_ID", -1)
                if (bookId != -1) {
                    val newTitle = mBibleDbHelper.getBookTitle(bookId.toString())
                    CLog.w("check New Title : $bookId, $newTitle")
                    c = mBibleDbHelper.queryVersesFrom(chapter, verse, newTitle, limit)

                    CLog.e("VERSE_LOAD", "step three ${c.count} title ${newTitle} ")

                    // This event is sent whenever this step runs with a saved id, including when
                    // the retry finds rows.
                    val bundle = Bundle()
                    bundle.putInt("chapter", chapter)
                    bundle.putInt("verse", verse)
                    bundle.putString("bookTitle", title)
                    bundle.putString("bibleName", mBibleDbHelper.databaseName)
                    bundle.putInt("togetherIdx", SettingDataManager.showTogether)
                    EventLogger.sendEventLog("load_fail_in_three", bundle)
                }
            }

            // Last resort; its rows are used even if it also returns none, which leaves bookItems
            // empty.
            if (c.count == 0) {
                c = mBibleDbHelper.queryVersesUpTo(chapter, verse, title, limit)
                CLog.e("VERSE_LOAD", "step four ${c.count} t ")
            }

            // A fresh cursor sits before its first row, so this loop reads every row from the
            // start.
            while (c.moveToNext()) {
                val item = BookItem.fromCursor(c)
                bookItems.add(item)
            }

            c.close()
        } catch (e: SQLException) {
            // Only SQLException reaches Crashlytics; any rows added before the error stay in
            // bookItems.
            FirebaseCrashlytics.getInstance().recordException(e)
        } catch (e: Throwable) {
        }

        return bookItems
    }

    /**
     * Staging buffer: hasNextPage fills it and loadNextPage copies it into bookItems.
     */
    private val nextItems = mutableListOf<BookItem>()

    /**
     * Looks past the last item, first in the same book and then in the book whose id is one
     * higher, and keeps only the rows that share the first returned row's chapter. For example,
     * with verseCount 5 and rows 3:21, 3:22, 4:1, 4:2, 4:3 returned, it stages 3:21 and 3:22, so a
     * page never spans two chapters.
     */
    fun hasNextPage(): Boolean {
        nextItems.clear()
        val verseNum = SettingDataManager.verseCount
        var cursor: Cursor

        // With an empty bookItems nothing is queried, and the result is false.
        bookItems.getOrNull(bookItems.size - 1)?.let { item ->
            cursor = mBibleDbHelper.queryVersesAfterPos(item.book.id, item.bookPos, verseNum)
            if (cursor.count == 0) {
                cursor = mBibleDbHelper.queryBookVerses(item.book.id + 1, verseNum)
            }
            if (cursor.count > 0) {
                cursor.moveToFirst()
                val currentChapter = BookItem.fromCursor(cursor).chapter

                do {
                    val nextChapter = BookItem.fromCursor(cursor)
                    if(currentChapter == nextChapter.chapter)
                        nextItems.add(nextChapter)
                } while (cursor.moveToNext())
            }
        }
        return (nextItems.size == 0).not()
    }
    /**
     * Recomputes the page itself, so an earlier hasNextPage call is not needed. It throws
     * NoSuchElementException when nothing follows.
     */
    @Synchronized
    fun loadNextPage(): List<BookItem> {
        if (hasNextPage().not()) {
            throw NoSuchElementException()
        }
        bookItems.clear()
        bookItems.addAll(nextItems)
        return bookItems
    }

    /**
     * Returns the single row after the item's position, or else the first row of the next book id.
     * This is the next row in reading order, not necessarily a new chapter.
     */
    @Synchronized
    fun findNextChapter(bookItem: BookItem): BookItem? {
        var item: BookItem? = null
        try {
            var cursor = mBibleDbHelper.queryVersesAfterPos(bookItem.book.id, bookItem.bookPos, 1)
            if (cursor.count == 0) {
                cursor = mBibleDbHelper.queryBookVerses(bookItem.book.id + 1, 1)
            }
            if (cursor.count > 0) {
                cursor.moveToFirst()
                item = BookItem.fromCursor(cursor)
            }
            cursor.close()
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        return item
    }

    private val prevItems = mutableListOf<BookItem>()

    /**
     * Mirrors hasNextPage backwards. It needs bookItems to be non-empty, because bookItems[0]
     * throws on an empty list.
     */
    fun hasPrevPage(): Boolean {
        prevItems.clear()

        val verseNum = SettingDataManager.verseCount

        bookItems[0].let { item ->
            var cursor = mBibleDbHelper.queryVersesBeforePos(item.book.id, item.bookPos, verseNum)
            if (cursor.count == 0) {
                cursor = mBibleDbHelper.queryBookVersesDesc(item.book.id - 1, verseNum)
            }
            if (cursor.count > 0) {
                // The chapter of the last row returned decides which rows are kept; the rows are
                // then read from the first one.
                cursor.moveToLast()
                val currentChapter = BookItem.fromCursor(cursor).chapter

                cursor.moveToFirst()

                do {
                    val prevChapter = BookItem.fromCursor(cursor)
                    if (currentChapter == prevChapter.chapter)
                        prevItems.add(prevChapter)
                } while (cursor.moveToNext())
                // The previous book's verses come from its end backwards: back to reading order.
                prevItems.sortBy { it.bookPos }
            }
        }

        return prevItems.size != 0
    }
    /**
     * Throws NoSuchElementException when hasPrevPage stages nothing; otherwise the staged rows,
     * sorted by bookPos, become the page.
     */
    @Synchronized
    fun loadPrevPage(): List<BookItem> {
        if (hasPrevPage().not()) {
            throw NoSuchElementException()
        }

        bookItems.clear()
        bookItems.addAll(prevItems)
        return bookItems
    }

    /**
     * Takes the first row before the item's position, or else the first row queryBookVersesDesc
     * returns for the book id one lower; null when neither finds a row.
     */
    @Synchronized
    fun findPrevChapter(bookItem: BookItem): BookItem? {
        var item: BookItem? = null
        try {
            var cursor = mBibleDbHelper.queryVersesBeforePos(bookItem.book.id, bookItem.bookPos, 1)
            if (cursor.count == 0) {
                cursor = mBibleDbHelper.queryBookVersesDesc(bookItem.book.id - 1, 1)
            }
            if (cursor.count > 0) {
                cursor.moveToFirst()
                item = BookItem.fromCursor(cursor)
            }
            cursor.close()
        } catch (e: SQLException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }
        return item
    }

    /**
     * Replaces the page with the rows queryVersesAfterId returns for this id and limit;
     * loadRandomItems uses it with a random id.
     */
    @Synchronized
    fun loadItemsFrom(limit: Int, id: Int): List<BookItem> {
        CLog.d("RANDOM_LOAD", "limit   ::  $limit id  ::  $id")
        bookItems.clear()
        try {
            val c = mBibleDbHelper.queryVersesAfterId(limit, id)

            while (c.moveToNext()) {
                val item = BookItem.fromCursor(c)
                CLog.d("RANDOM_LOAD", "item   ::  " + item.chapter + ":" + item.verse + "  " + item.contents)
                bookItems.add(item)
            }

            c.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }

        return bookItems
    }

    fun clearItems() {
        bookItems.clear()
    }

    /**
     * Builds a separate list and leaves bookItems alone; the limit of 1 is passed to
     * queryVersesFrom.
     */
    @Synchronized
    fun findItemsInChapter(chapter: Int, verse: Int, title: String): List<BookItem> {
        val items: MutableList<BookItem> = mutableListOf()
        try {
            val cursor = mBibleDbHelper.queryVersesFrom(chapter, verse, title, 1)
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val item = BookItem.fromCursor(cursor)
                    items.add(item)
                }
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return items
    }

    /**
     * Switches the database to bibleName first, so later page loads also read from that Bible.
     */
    @Synchronized
    fun searchBooks(bibleName: String, Book: String, searchWord: String): List<BookItem> {
        updateBibleDb(bibleName)
        val items: MutableList<BookItem> = mutableListOf()
        try {
            val cursor = mBibleDbHelper.searchVerses(Book, searchWord)
            if (cursor.count > 0) {

                while (cursor.moveToNext()) {
                    val item = BookItem.fromCursor(cursor)
                    items.add(item)
                }
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return items
    }

    @Synchronized
    fun searchAllBooks(bibleName: String, searchWord: String): List<BookItem> {
        updateBibleDb(bibleName)
        val items: MutableList<BookItem> = mutableListOf()
        try {
            // Passes the literal "ALL" as the book argument, not allBooksKey.
            val cursor = mBibleDbHelper.searchVerses("ALL", searchWord)
            if (cursor.count > 0) {

                while (cursor.moveToNext()) {
                    val item = BookItem.fromCursor(cursor)
                    items.add(item)
                }
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return items
    }

    /**
     * Goes through loadItems with limit 1, so it also replaces the current page with at most one
     * item. An empty result throws IndexOutOfBoundsException, which is caught and returned as
     * null.
     */
    @Synchronized
    open fun findFirstItem(chapter: Int, verse: Int, book: String): BookItem? {
        try {
            return loadItems(chapter, verse, book,1)[0]
        } catch (e: Exception) {
            return null
        }
    }

    // A limit of zero or less falls back to the configured verse count
    @Synchronized
    fun updateCurrentItemList(chapter: Int = 1, verse: Int = 1, title: String, limit: Int = 0): List<BookItem> {
        val count = SettingDataManager.verseCount
        loadItems(chapter, verse, title, if (limit <= 0) count else limit)
        return bookItems
    }

    /**
     * Opens bibleName's database, then loads the position saved in DataManager and falls back to
     * the default book when that yields nothing.
     */
    @Synchronized
    open fun loadInitialItems(bibleName: String): List<BookItem> {
        updateBibleDb(bibleName)
        val count = SettingDataManager.verseCount
        val chapter = DataManager.chapter
        val verse = DataManager.verse
        val title = DataManager.bookTitle

        loadItems(chapter, verse, title, count)

        if (bookItems.size == 0) {
            loadDefaultItems(bibleName)
        }
        return bookItems
    }

    /**
     * Resolves the saved position, switches to the default Bible and loads a page there, or the
     * default book when chapter or verse is not positive or the title is empty.
     */
    @Synchronized
    fun loadBookItems(): MutableList<BookItem> {
        val chapter = DataManager.chapter
        val verse = DataManager.verse
        var bookTitle = DataManager.bookTitle
        CLog.e("BOOK_TITLE", "bookTitle11 : " + bookTitle)

        // Fall back to the title of the saved book id when no title is stored
        var bookId = SharedPreferenceManager.getInt("CURENT_BOOK_ID", -1)
        CLog.e("BOOK_TITLE", "bookTitle-BookId : " + bookId)

        if (bookId >= 0 && bookTitle.isEmpty())
            // This lookup uses the helper as it stands, before updateBibleDb below switches it.
            bookTitle = getBookTitleById(bookId.toString())

        CLog.e("BOOK_TITLE", "bookTitle22 : " + bookTitle)

        // Without a default Bible name, the current page is returned unchanged.
        val bibleName = defaultBibleName ?: return bookItems
        updateBibleDb(bibleName)
        val count = SettingDataManager.verseCount
        if (chapter > 0 && verse > 0 && bookTitle.isNotEmpty()) loadItems(chapter, verse, bookTitle, count)
        else loadDefaultItems(bibleName)
        return bookItems
    }

    /**
     * Reloads only when needed. An empty page goes through loadBookItems, which returns bookItems
     * itself. A page whose size differs from verseCount reloads from its first item: five items
     * with verseCount now 10 reload ten rows from bookItems[0].
     */
    @Synchronized
    open fun refreshItems(): List<BookItem> {
        val count = SettingDataManager.verseCount
        if (bookItems.size == 0) {
            bookItems = loadBookItems()
            return bookItems
        } else if (bookItems.size != count) {
            val chapter : Int = bookItems[0].chapter
            val verse : Int = bookItems[0].verse
            val title : String = bookItems[0].bookTitle
            loadItems(chapter, verse, title, count)
            return bookItems
        }

        return bookItems
    }

    fun closeDatabase() {
        mBibleDbHelper.close()
    }

    /**
     * Loads verseCount rows from DefaultBookItem's chapter and verse in the default title for this
     * Bible's database name.
     */
    fun loadDefaultItems(bibleName: String) {
        val bibleTitle = AppManager.bibleSet.getDbName(bibleName)
        val count = SettingDataManager.verseCount
        val chapter = DefaultBookItem.defaultChapter
        val verse = DefaultBookItem.defaultVerse
        val title = DefaultBookItem.getDefaultTitle(bibleTitle)
            loadItems(chapter, verse, title, count)
    }

    /**
     * Uses the first row id of getAllBookItems minus one as the bound: an id of 100 gives a start
     * id from 0 to 98. An empty list or a bound of zero or less throws here, outside any try
     * block.
     */
    @Synchronized
    fun loadRandomItems(): List<BookItem> {
        val count = SettingDataManager.verseCount
        val index = Random().nextInt(getAllBookItems()[0].id-1)
        CLog.d("RANDOM_LOAD", "limit   ::  $count id  ::  $index")
        loadItemsFrom(count, index)
        return bookItems
    }

    @Synchronized
    fun getBooks(): List<Book> {
        val items: MutableList<Book> = mutableListOf()
        try {
            val cursor = mBibleDbHelper.queryAllBooks()
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val item = Book.fromCursor(cursor)
                    items.add(item)
                }
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return items
    }

    /**
     * Collects every row of queryLastVerse; loadRandomItems reads only the id of the first one.
     */
    @Synchronized
    fun getAllBookItems(): List<BookItem> {
        val items: MutableList<BookItem> = mutableListOf()
        try {
            val cursor = mBibleDbHelper.queryLastVerse()
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val item = BookItem.fromCursor(cursor)
                    items.add(item)
                    CLog.d("LAST_VERSE", "book   ::  "+item.id)
                }
            }
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return items
    }

    @Synchronized
    open fun getBookPos(book: String): Int {
        return mBibleDbHelper.getBookPos(book)
    }

    @Synchronized
    open fun getBookTitleById(bookId: String): String {
        return mBibleDbHelper.getBookTitle(bookId)
    }

    @Synchronized
    open fun getBookIndex(book: String): Int {
        return mBibleDbHelper.getBookId(book)
    }

    /**
     * The helper is rebuilt only when the database name changes, or when none was chosen yet. If
     * getBibleDbName returns null, the index has already been changed but the helper is kept.
     */
    open fun updateBibleDb(bibleName: String): Unit {
        // The skip works only when getBibleDbName stores the same string that getDbName returns
        // for this Bible; otherwise every call builds a new helper.
        val bibleInfoName: String = AppManager.bibleSet.getDbName(bibleName)
        if(bibleInfoName.contentEquals(currentBibleName).not()) {
            setBibleIndex(AppManager.bibleSet.getIndex(bibleName))
            val bibleDbName = getBibleDbName() ?: return
            currentBibleName = bibleDbName
            mBibleDbHelper = BibleDbHelper(bibleDbName, 1)
        }
    }

    /**
     * Subclasses supply the database name for the index set by setBibleIndex, and the Bible that
     * loadBookItems opens.
     */
    abstract fun getBibleDbName() : String?

    abstract fun setBibleIndex(index: Int)

    abstract val defaultBibleName: String?

    fun findLastItemInBook(): BookItem? {
        // Needs a non-empty bookItems. It returns the last of the next verseCount rows in the same
        // book that share the first row's chapter: after 3:20, rows 3:21, 3:22, 4:1 give 3:22. It
        // does not cross into the next book, and returns null when nothing follows.
        val verseNum = SettingDataManager.verseCount

        val lastBook = bookItems[bookItems.size - 1]
        val cursor = mBibleDbHelper.queryVersesAfterPos(lastBook.book.id, lastBook.bookPos, verseNum)

        val partition = mutableListOf<BookItem>()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            val chapter = BookItem.fromCursor(cursor).chapter

            do {
                val bookItem = BookItem.fromCursor(cursor)
                if(chapter == bookItem.chapter)
                    partition.add(bookItem)
            } while (cursor.moveToNext())
        }

        return if (partition.isEmpty().not()) partition.last() else null
    }

    /**
     * A null id removes the key, so the getter returns null again.
     */
    fun setChapterStartSummaryId(id: String?) {
        if (id == null)
            SharedPreferenceManager.remove("LAST_CHAPTER_START_SUMMARY_ID")
        else
            SharedPreferenceManager.putString("LAST_CHAPTER_START_SUMMARY_ID", id)
    }

    fun getChapterStartSummaryId(): String? {
        return SharedPreferenceManager.getString("LAST_CHAPTER_START_SUMMARY_ID", null)
    }

    fun setChapterEndSummaryId(id: String?) {
        if (id == null)
            SharedPreferenceManager.remove("LAST_CHAPTER_END_SUMMARY_ID")
        else
            SharedPreferenceManager.putString("LAST_CHAPTER_END_SUMMARY_ID", id)
    }

    fun getChapterEndSummaryId(): String? {
        return SharedPreferenceManager.getString("LAST_CHAPTER_END_SUMMARY_ID", null)
    }
    
    /**
     * Looks up getFirstContentId for this chapter and book id, and stores it, converted through
     * toInt, only when it is not null. saveChapterEndSummary runs the same lookup and stores the
     * result under the end key.
     */
    fun saveChapterStartSummary(chapter: Int, book: String) {
        val summaryId = AlwaysPrayDbHelper.getOrCreateInstance().getFirstContentId(chapter, getBookIndex(book))
        if (summaryId != null)
            setChapterStartSummaryId(summaryId.toInt().toString())
    }

    fun saveChapterEndSummary(chapter: Int, book: String) {
        val summaryId = AlwaysPrayDbHelper.getOrCreateInstance().getFirstContentId(chapter, getBookIndex(book))
        if (summaryId != null)
            setChapterEndSummaryId(summaryId.toInt().toString())
    }

    fun setQuizId(id: String?) {
        if (id == null)
            SharedPreferenceManager.remove("LAST_QUIZ_ID")
        else
            SharedPreferenceManager.putString("LAST_QUIZ_ID", id)
    }

    fun getQuizId(): String? {
        return SharedPreferenceManager.getString("LAST_QUIZ_ID", null)
    }

    /**
     * Stores the quiz id for this chapter and book through toInt, and leaves the old id in place
     * when the lookup returns null.
     */
    fun saveQuizByBook(chapter: Int, book: String) {
        val quizId = AlwaysPrayDbHelper.getOrCreateInstance().getQuizIdByChapter(chapter, getBookIndex(book))
        if (quizId != null)
            setQuizId(quizId.toInt().toString())
    }

    /**
     * Passes the page's last verse number to isLastVerse: verse 10 with verseCount 5 checks verse
     * 14.
     */
    fun existsVerse(chapter: Int, verse: Int, book: String) : Boolean {
        val count = SettingDataManager.verseCount
        val endVerse = verse + count - 1
        return mBibleDbHelper.isLastVerse(chapter, endVerse, book)
    }

    /**
     * The use block closes the cursor on every path. A missing column throws
     * IllegalArgumentException from getColumnIndexOrThrow, and no rows gives null.
     */
    fun getVerseContentById(id: Int): VerseContent? {
        mBibleDbHelper.queryVerseByIdLimit(id).use { c ->
            if (c.moveToFirst()) {
                return VerseContent (
                    c.getInt(c.getColumnIndexOrThrow("id")),
                    c.getInt(c.getColumnIndexOrThrow("book_id")),
                    c.getString(c.getColumnIndexOrThrow("title")),
                    c.getInt(c.getColumnIndexOrThrow("chapter")),
                    c.getInt(c.getColumnIndexOrThrow("verse")),
                    c.getString(c.getColumnIndexOrThrow("contents")),
                    c.getInt(c.getColumnIndexOrThrow("book_pos"))
                )
            }
        }

        return null
    }

    /**
     * Same mapping as getVerseContentById, but looks up the row by book id, chapter and verse.
     */
    fun getVerseContent(bookId: Int, chapter: Int, verse: Int): VerseContent? {
        mBibleDbHelper.queryVerseByLocation(bookId, chapter, verse).use { c ->
            if (c.moveToFirst()) {
                return VerseContent (
                    c.getInt(c.getColumnIndexOrThrow("id")),
                    c.getInt(c.getColumnIndexOrThrow("book_id")),
                    c.getString(c.getColumnIndexOrThrow("title")),
                    c.getInt(c.getColumnIndexOrThrow("chapter")),
                    c.getInt(c.getColumnIndexOrThrow("verse")),
                    c.getString(c.getColumnIndexOrThrow("contents")),
                    c.getInt(c.getColumnIndexOrThrow("book_pos"))
                )
            }
        }

        return null
    }

    /**
     * Reads the max_verse column of the first row, and gives 0 when there are no rows or any
     * error.
     */
    @Synchronized
    fun getMaxVerse(title: String, chapter: Int): Int {
        var n = 0
        try {
            val cursor = mBibleDbHelper.queryMaxVerse(title, chapter)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                n = cursor.getInt(cursor.getColumnIndex("max_verse"))
            }
            cursor.close()
        } catch (e: SQLException) {
        } catch (e: Throwable) {
        }
        return n
    }

    // The forms callers use for the members above
    val books: List<Book> @JvmName("booksOf") get() = getBooks()
    /**
     * Every read of the books property above runs a new query through getBooks.
     */
    @JvmName("allBooksKeyOf") fun getAllBooksKey() = allBooksKey
    fun getBookName(bookId: String) = getBookTitleById(bookId)
    fun getBookItem(id: Int) = findBookItemById(id)
    fun getBookItem(chapter: Int, verse: Int, title: String) = findBookItem(chapter, verse, title)
    /**
     * Uses the default limit of 0, so the page has verseCount rows.
     */
    fun getVerseItems(chapter: Int, verse: Int, title: String) = updateCurrentItemList(chapter, verse, title)
    fun loadItemsBySize(chapter: Int, verse: Int, title: String, limit: Int) = loadItems(chapter, verse, title, limit)
    fun setChapterSummaryStart(id: String?) = setChapterStartSummaryId(id)
    fun setChapterSummaryEnd(id: String?) = setChapterEndSummaryId(id)
    /**
     * The JvmName annotations keep the JVM accessors generated for these properties from clashing
     * with the explicit getQuizId and setQuizId functions and their chapter-summary counterparts.
     */
    var quizId: String?
        @JvmName("quizIdValue") get() = getQuizId()
        @JvmName("quizIdAssign") set(id) = setQuizId(id)
    var chapterStartSummaryId: String?
        @JvmName("chapterStartSummaryIdValue") get() = getChapterStartSummaryId()
        @JvmName("chapterStartSummaryIdAssign") set(id) = setChapterStartSummaryId(id)
    var chapterEndSummaryId: String?
        @JvmName("chapterEndSummaryIdValue") get() = getChapterEndSummaryId()
        @JvmName("chapterEndSummaryIdAssign") set(id) = setChapterEndSummaryId(id)
}
