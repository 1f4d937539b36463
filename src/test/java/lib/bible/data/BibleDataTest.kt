/*
 * Checks the Bible data layer against the sample databases shipped with the app and a user
 * database created fresh for each test. setUp repeats the start-up steps for titles, constants and
 * the Bible set. It then clears the UserDBHelper singleton by reflection and resets
 * AlwaysPrayDbHelper, so the next getInstance opens a new database. The tests go through shared
 * singletons such as PrimaryBibleDataManager, DataManager and SettingDataManager. Settings like
 * the verse count must therefore be set before the loads that read them.
 */
package lib.bible.data

import com.valroza.cck.BibleSet
import com.valroza.cck.BibleTitleUtil
import com.valroza.cck.Constatnts
import lib.bible.AppManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.bible.old.database.BookMarkHelper
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Bible text from the shipped sample databases and the user's data in the user database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class BibleDataTest {

    @Before
    fun setUp() {
        // As Application.initAppManager does
        BibleTitleUtil.populateTitles()
        AppManager.setConstants(Constatnts())
        AppManager.setBibleSet(BibleSet())
        // Each test starts from a new user database in this test's files
        UserDBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AlwaysPrayDbHelper.setInstance(null)
    }

    /**
     * Turns each item into "title chapter:verse" so whole pages compare as short lists.
     */
    private fun List<BookItem>.refs() = map { "${it.bookTitle} ${it.chapter}:${it.verse}" }

    @Test
    fun readerLoadsTheStoredPositionFromThePrimaryBible() {
        // The reader resumes at 창세기 2:1, so with three verses per page the load returns 2:1 to
        // 2:3.
        DataManager.savePosition(2, 1, "창세기", 0)
        SettingDataManager.setVerseCount(3)

        val items = PrimaryBibleDataManager.instance.loadBookItems()

        assertEquals(listOf("창세기 2:1", "창세기 2:2", "창세기 2:3"), items.refs())
        // Every verse in the primary sample starts with this marker, which shows the text came
        // from that database.
        assertTrue(items[0].contents.startsWith("[성경 견본]"))
        assertEquals("창세", items[0].book.abb)
    }

    @Test
    fun sideBibleShowsThePassageInTheSecondTranslation() {
        // As the show-together setting does
        SettingDataManager.instance.showTogether = 3
        SideBibleDataManager.instance.updateBibleDb(AppManager.getBibleSet().versionCodes[3])

        val item = SideBibleDataManager.findFirstItem(1, 2, "창세기")!!

        // The same chapter and verse come back under the second translation's English book title.
        assertEquals("Genesis 1:2", listOf(item).refs().single())
        assertTrue(item.contents.startsWith("[NAB sample]"))
    }

    @Test
    fun pageAfterTheLastVerseOfABookIsTheNextBookAndTheBibleEnds() {
        // One verse per page makes the next page exactly the next verse.
        SettingDataManager.setVerseCount(1)
        val primary = PrimaryBibleDataManager
        primary.updateCurrentItemList(3, 3, "창세기", 1)
        assertFalse(primary.existsVerse(3, 2, "창세기"))
        assertTrue(primary.existsVerse(3, 3, "창세기"))

        // In the sample, 창세기 ends at 3:3 and 시편 follows it, so the page after 3:3 is 시편 1:1.
        assertEquals(listOf("시편 1:1"), primary.loadNextPage().refs())

        primary.updateCurrentItemList(2, 3, "요한복음서", 1)
        // 요한복음서 is the last book in the sample, so its last verse has no next page.
        assertFalse(primary.hasNextPage())
    }

    @Test
    fun aPlacePastTheBooksLastChapterShowsTheVersesBeforeIt() {
        // 창세기 has only three chapters in the sample. Asking for chapter 4 gives chapter 3 from its
        // first verse, three verses long.
        assertEquals(listOf("창세기 3:1", "창세기 3:2", "창세기 3:3"), PrimaryBibleDataManager.updateCurrentItemList(4, 1, "창세기", 3).refs())
    }

    @Test
    fun unknownBookGivesNoVerses() {
        // An unknown title gives an empty list and a null, not an exception.
        assertTrue(PrimaryBibleDataManager.updateCurrentItemList(1, 1, "없는 책", 3).isEmpty())
        assertNull(PrimaryBibleDataManager.findFirstItem(1, 1, "없는 책"))
    }

    @Test
    fun bookProgressIsKeptOncePerBook() {
        val john = PrimaryBibleDataManager.getBooks().first { it.title == "요한복음서" }

        // Two updates for one book: only the second one's values (chapter 2, verse 1, progress 1)
        // are expected back.
        DataManager.updateBookProgress(john, 28, 1, 2, 0)
        DataManager.updateBookProgress(john, 31, 2, 1, 1)
        // The map is reloaded from the database, so the checks read what was stored, not what was
        // held in memory.
        DataManager.loadBookProgress()

        val pos = DataManager.bookProgressMap[john.order]!!
        assertEquals(listOf(2, 1, 1), listOf(pos.chapter, pos.verse, pos.progress))
        // A single row shows that the second update replaced the first instead of adding another
        // row.
        assertEquals(1, UserDBHelper.getInstance().bookProgress.queryAll().use { it.count })
    }

    @Test
    fun favouriteIsSavedListedAndRemoved() {
        val verse = PrimaryBibleDataManager.findBookItem(1, 2, "시편")!!

        // toggleItem returns true when it adds the verse and false when it removes it.
        assertTrue(EditedDataManager.toggleItem(verse))
        assertTrue(EditedDataManager.hasItem(EditedItems.Level.favoriteLevel, verse))
        // Page 0 is the first page of favourites.
        assertEquals(listOf("시편 1:2"), EditedDataManager.loadPage(0).refs())

        assertFalse(EditedDataManager.toggleItem(verse))
        assertTrue(EditedDataManager.loadPage(0).isEmpty())
    }

    @Test
    fun settingsStartAtTheirDefaultsAndKeepChanges() {
        // These defaults are read before any change, from a user database that was just created.
        assertEquals("amen", SettingDataManager.getStringSetting("key_unlock_word"))
        assertEquals("planned", SettingDataManager.getStringSetting("key_display_order"))

        // setDisplayOrder writes the same key that getStringSetting reads, and it also drives
        // isRandomOrder.
        SettingDataManager.setDisplayOrder("random")

        assertTrue(SettingDataManager.isRandomOrder)
        assertEquals("random", SettingDataManager.getStringSetting("key_display_order"))
    }

    @Test
    fun oldFavouritesAreImportedFromBookmarkDb() {
        // No import call is made: the old favourite is expected in the user database as soon as
        // UserDBHelper.getInstance opens it anew. The old rows must therefore be written and
        // closed before that first call.
        BookMarkHelper(BaseApplication2.getAppContext()).writableDatabase.apply {
            execSQL("INSERT INTO folders (id, position, name) VALUES (1, 0, 'favorite')")
            execSQL(
                "INSERT INTO item_bookmarks (folder_id, position, chapter, contents, db_name, title, verse) " +
                    "VALUES (1, 0, 3, '옛 즐겨찾기', 'bible_700_v20140808161638.db', '창세기', 2)"
            )
            close()
        }

        UserDBHelper.getInstance().editedItems.getItems(EditedItems.Level.favoriteLevel).use {
            assertTrue(it.moveToFirst())
            assertEquals("창세기 3:2", "${it.getString(it.getColumnIndexOrThrow("book_title"))} ${it.getInt(it.getColumnIndexOrThrow("chapter"))}:${it.getInt(it.getColumnIndexOrThrow("verse"))}")
            // The stored bible_name comes out as "성경" for the db_name written above.
            assertEquals("성경", it.getString(it.getColumnIndexOrThrow("bible_name")))
        }
    }

    @Test
    fun readCountsStartAtZeroAndAddUp() {
        // The read count is kept as text and starts at "0".
        assertEquals("0", DataManager.lastDataPrimary)

        // Both counts add up: 3 + 2 gives "5" for primary and secondary alike.
        DataManager.recordVerseCount(3)
        DataManager.recordVerseCount(2)

        assertEquals("5", DataManager.getLastDataPrimary())
        assertEquals("5", DataManager.getLastDataSecondary())
    }

    @Test
    fun quizIsPendingOnlyWhenEnabledAndSaved() {
        val userDb = UserDBHelper.getInstance()
        // A pending quiz needs both category 300 enabled (1) and a saved quizId. The three checks
        // cover no id, both set, and then disabled with an id.
        userDb.prayCategory.setCategoryEnabled(300, 1)
        PrimaryBibleDataManager.quizId = null
        assertFalse(userDb.hasPendingQuiz())

        PrimaryBibleDataManager.quizId = "12"
        assertTrue(userDb.hasPendingQuiz())

        userDb.prayCategory.setCategoryEnabled(300, 0)
        assertFalse(userDb.hasPendingQuiz())
    }
}
