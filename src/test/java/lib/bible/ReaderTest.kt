/*
 * Tests the reader's everyday features on the sample Bible that ReaderTestSupport.openReader
 * opens. Each test starts from 창세기 1:1 with three verses per page, unless the setup lambda changes
 * the verse count, the position or the display order first. Actions go through the real buttons
 * and dialog rows with click and clickRow. Results are read back from the visible verse slots
 * through verse(), from stored reader state through DataManager, or from intents and the
 * clipboard. Because page loads run on other threads, every check after a page change polls with
 * waitUntil.
 */
package lib.bible

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.clickRow
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.latestDialog
import lib.bible.ReaderTestSupport.verse
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.user.DataManager
import lib.bible.data.user.SettingDataManager
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reader opened as AppManager.openMainActivity opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ReaderTest {

    @Test
    fun readerShowsTheVersesOfTheSampleBible() {
        val activity = ReaderTestSupport.openReader()

        // Each slot's text begins with chapter and verse, then the verse text, with no book name.
        assertEquals("1:1 [성경 견본] 아침 햇살이 마을 길을 비추었다.", activity.verse(0))
        assertTrue(activity.verse(2).startsWith("1:3 "))
        // The book name is shown only on the action bar's book button.
        assertEquals("창세기", activity.fragment.binding.actionbar.textButtonBook.text.toString())
    }

    @Test
    fun nextAndPreviousButtonsTurnThePage() {
        val activity = ReaderTestSupport.openReader()
        val navigator = activity.fragment.binding.containerContent.navigator

        click(navigator.buttonNext)
        // From 1:1 with three verses per page and three-verse chapters, the next page is chapter
        // 2.
        waitUntil("the next page") { activity.verse(0).startsWith("2:1 ") }
        click(navigator.buttonPrev)
        waitUntil("the previous page") { activity.verse(0).startsWith("1:1 ") }
    }

    @Test
    fun previousFromABooksFirstPageShowsTheBookBeforeInOrder() {
        val activity = ReaderTestSupport.openReader {
            // With two verses per page, the last page of 시편 chapter 2 holds 2:2 and 2:3.
            SettingDataManager.setVerseCount(2)
            DataManager.savePosition(1, 1, "마태오복음서", 0)
        }

        click(activity.fragment.binding.containerContent.navigator.buttonPrev)
        // Previous from the first page of 마태오복음서 lands on the last page of the book before it, 시편,
        // not on the first page of 시편.
        waitUntil("시편 2:2") { activity.verse(0).startsWith("2:2 ") }
        assertTrue(activity.verse(1).startsWith("2:3 "))
    }

    @Test
    fun nextAfterAShortChapterStartPageShowsTheVersesThatFollowIt() {
        val activity = ReaderTestSupport.openReader {
            SettingDataManager.setVerseCount(2)
            DataManager.savePosition(1, 1, "마태오복음서", 0)
        }
        val navigator = activity.fragment.binding.containerContent.navigator
        click(navigator.buttonPrev)
        waitUntil("시편 2:2") { activity.verse(0).startsWith("2:2 ") }

        // The chapter's first page holds 2:1 alone; the next page goes on from it
        click(navigator.buttonPrev)
        // Pages are counted back from the chapter's end: 2:2 and 2:3 make one page, which leaves
        // 2:1 alone on the first.
        waitUntil("시편 2:1") { activity.verse(0).startsWith("2:1 ") }
        // The second slot is hidden, and verse() returns an empty string for a hidden slot.
        assertEquals("", activity.verse(1))
        click(navigator.buttonNext)
        // The test waits for any change first, then checks that the page resumes right after 2:1
        // rather than at some other boundary.
        waitUntil("the next page") { !activity.verse(0).startsWith("2:1 ") }
        assertTrue(activity.verse(0).startsWith("2:2 "))
    }

    @Test
    fun randomOrderTurnsToOtherPagesThanTheNext() {
        val activity = ReaderTestSupport.openReader { SettingDataManager.setDisplayOrder("random") }

        // Where each turn lands, as the reader stores it
        val pages = List(3) {
            // Each element clicks Next once, then reads the position the reader has stored, as
            // book, chapter and verse.
            click(activity.fragment.binding.containerContent.navigator.buttonNext)
            "${DataManager.getBookTitle()} ${DataManager.getChapter()}:${DataManager.getVerse()}"
        }
        // In planned order, with three verses per page and three-verse chapters, three Nexts from
        // 창세기 1:1 would store exactly this list.
        assertNotEquals(listOf("창세기 2:1", "창세기 3:1", "시편 1:1"), pages)
    }

    @Test
    fun anotherTranslationAndAParallelOneAreShown() {
        val activity = ReaderTestSupport.openReader()
        val actionbar = activity.fragment.binding.actionbar

        // The Bible chooser lists the translations in BibleSet order; NAB is the fourth
        click(actionbar.buttonBible)
        // Rows are zero-based, so row 3 is the fourth translation.
        clickRow(latestDialog().findViewById<RecyclerView>(R.id.list), 3)
        waitUntil("the NAB text") { activity.verse(0) == "1:1 [NAB sample] Morning light fell across the village road." }

        // The parallel Bible: its list starts with "none", then the translations
        click(actionbar.buttonBible)
        click(latestDialog().findViewById(R.id.button_set_side_bible))
        val sideDialog = latestDialog()
        // Row 0 is "none", so row 5 is the fifth translation in BibleSet order.
        clickRow(sideDialog.findViewById<RecyclerView>(R.id.list), 5)
        click(sideDialog.findViewById(R.id.button_done))
        // side = true reads the second column, where the parallel text appears.
        waitUntil("the parallel Vulgate text") { activity.verse(0, side = true).contains("[VUL exemplum] Lux matutina") }
    }

    @Test
    fun chapterAndVerseAreChosenInTheirDialog() {
        val activity = ReaderTestSupport.openReader()

        click(activity.fragment.binding.actionbar.buttonVerse)
        val dialog = latestDialog()
        // Row 1 is chapter 2 and, on the next line, row 2 is verse 3, so the reader jumps to 2:3.
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_chapter), 1)
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_verse), 2)

        waitUntil("창세기 2:3") { activity.verse(0).startsWith("2:3 ") }
    }

    @Test
    fun readingProgressShowsTheChapterReadAndARefusedFlipCountsNothing() {
        val activity = ReaderTestSupport.openReader {
            SettingDataManager.setShowProgress(true)
            DataManager.savePosition(1, 1, "요한복음서", 0)
        }
        val content = activity.fragment.binding.containerContent
        // From 요한복음서 1:1 one Next reaches 2:1, the last page of the sample.
        click(content.navigator.buttonNext)

        // 요한복음서 2:1 is the sample's last page: chapter 2 of 2, and 2 of the 9 chapters read
        waitUntil("the progress") { content.layoutProgress.isShown && content.textProgressBook.text.toString() == "요한복음서 2/2 (100%)" }
        // Two chapters read out of nine gives 2/9, and 2 ÷ 9 ≈ 0.222 is shown as 22%.
        assertEquals(activity.getString(R.string.total) + " 2/9 (22%)", content.textProgressTotal.text.toString())
        assertEquals("3", DataManager.getLastDataPrimary())
        click(content.navigator.buttonNext)
        // A Next on the last page does not move, and the stored value stays "3".
        assertEquals("3", DataManager.getLastDataPrimary())
    }

    @Test
    fun shareSendsTheVerseTextWithItsReference() {
        val activity = ReaderTestSupport.openReader()

        click(activity.fragment.binding.containerContent.buttonShareNavigator)

        val chooser = shadowOf(activity).nextStartedActivity
        // The share button starts a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", share.type)
        // Each shared verse is prefixed with book name and reference, and verses are separated by
        // a blank line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("창세기 1:1 [성경 견본] 아침 햇살이 마을 길을 비추었다.\n\n창세기 1:2 "))
    }

    @Test
    fun longPressOnTheVersesCopiesThem() {
        val activity = ReaderTestSupport.openReader()

        // The finger goes down in the middle of the verses and stays there
        val scroll = activity.fragment.binding.containerContent.contentScroll
        // getLocationInWindow gives the scroll view's offset in the window, so the touch lands in
        // the middle of the verses even though it is sent to the decor view.
        val at = IntArray(2).also { scroll.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + scroll.width / 2f, at[1] + scroll.height / 2f, 0))
        // No ACTION_UP follows, so advancing the looper by one second lets the long-press fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip.startsWith("창세기 1:1 [성경 견본] 아침 햇살이 마을 길을 비추었다.\n\n창세기 1:2 "))
    }
}
