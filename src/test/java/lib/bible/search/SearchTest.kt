/*
 * Drives the search screen against the sample Bibles, opened through AppManager.openSearch as the
 * reader opens it. Each test types a word or picks a reference and waits for the result count. The
 * tests cover the count for a word, an empty result, filtering by translation and book, opening a
 * result in the popup and a book-and-verse lookup. The last test calls
 * PrimaryBibleDataManager.searchBooks directly.
 */
package lib.bible.search

import android.os.Bundle
import android.os.Looper
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.clickRow
import lib.bible.ReaderTestSupport.latestDialog
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.PrimaryBibleDataManager
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Words and references are searched in the sample Bibles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class SearchTest {
    /**
     * Built fresh for every test from the intent that openSearch started.
     */
    private lateinit var activity: SearchActivity

    @Before
    fun openSearch() {
        ReaderTestSupport.startApp()
        // As the reader's search button does
        AppManager.openSearch(Bundle().apply { putString("bible", AppManager.getBibleSet().getBibleId()) })
        // nextStartedActivity takes the intent AppManager.openSearch started, so the activity gets
        // the same extras the reader would pass.
        activity = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(ReaderTestSupport.app()).nextStartedActivity).setup().get()
    }

    private fun search(word: String) {
        // Setting the text alone starts nothing; the button click below runs the search.
        activity.binding.editSearch.setText(word)
        // The search button takes one click per 600 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        click(activity.binding.buttonSearch)
    }

    /**
     * Null while the count text is hidden, so waiting for 0 means a search ran and found nothing,
     * not that no search ran yet.
     */
    private fun resultCount(): Int? =
        if (activity.binding.textResultCount.isShown) activity.binding.listSearchResult.adapter?.itemCount else null

    @Test
    fun wordIsFoundInEveryVerseThatHasIt() {
        // Verse 1 of each of the nine chapters of the Korean sample
        search("햇살")
        waitUntil("the results") { resultCount() == 9 }
        // The count text must be the search_result string formatted with 9.
        assertEquals(activity.getString(R.string.search_result, 9), activity.binding.textResultCount.text.toString())

        search("없는말")
        waitUntil("the empty result") { resultCount() == 0 }
    }

    @Test
    fun resultsAreFilteredByTranslationAndBook() {
        click(activity.binding.buttonBible)
        val bibles = latestDialog()
        // Row 3 of the Bible picker chooses the translation the wait label calls NAB.
        clickRow(bibles.findViewById<RecyclerView>(R.id.list), 3)
        click(bibles.findViewById(R.id.button_done))
        search("Morning")
        waitUntil("the NAB results") { resultCount() == 9 }

        // The book list starts with "all books"; Psalms is the second book
        click(activity.binding.buttonBook)
        val books = latestDialog()
        // Row 0 is "all books" and row 1 the first book, so row 2 is Psalms; the 9 results drop to
        // 2.
        clickRow(books.findViewById<RecyclerView>(R.id.list), 2)
        click(books.findViewById(R.id.button_done))
        waitUntil("the Psalms results") { resultCount() == 2 }
    }

    @Test
    fun resultOpensInThePopup() {
        search("감사")
        waitUntil("the results") { (resultCount() ?: 0) > 0 }
        clickRow(activity.binding.listSearchResult, 0)

        val popup = Robolectric.buildActivity(SearchResultPopupActivity::class.java, shadowOf(ReaderTestSupport.app()).nextStartedActivity).setup().get()
        // The popup loads the verse after it opens, so the test waits for the text to contain the
        // searched word.
        waitUntil("the verse") { popup.binding.textMainContent.text.contains("감사하며") }
    }

    @Test
    fun referenceIsFoundByBookChapterAndVerse() {
        click(activity.binding.buttonSearchVerse)
        val dialog = latestDialog()
        // Book row 1 is 시편, chapter row 1 is chapter 2 and verse row 0 is verse 1, giving exactly
        // one result, "시편 2:1".
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_book), 1)
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_chapter), 1)
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_verse), 0)

        waitUntil("시편 2:1") { resultCount() == 1 }
        val list = activity.binding.listSearchResult
        assertTrue((list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.text_info)).text.startsWith("시편 2:1"))
    }

    @Test
    fun bookFilterKeepsOnlyThatBook() {
        // With the word in verse 1 of each chapter, limiting the search to 시편 leaves chapters 1
        // and 2 in order.
        val inPsalms = PrimaryBibleDataManager.searchBooks(AppManager.getBibleSet().getBibleId(), "시편", "햇살")
        assertEquals(listOf("시편 1:1", "시편 2:1"), inPsalms.map { "${it.bookTitle} ${it.chapter}:${it.verse}" })
    }
}
