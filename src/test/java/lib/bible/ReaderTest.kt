package lib.bible

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.clickRow
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.latestDialog
import lib.bible.ReaderTestSupport.verse
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.user.SettingDataManager
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B1-B3, B5, B7: the reader opened as AppManager.openMainActivity opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ReaderTest {

    @Test
    fun readerShowsTheVersesOfTheSampleBible() {
        val activity = ReaderTestSupport.openReader()

        assertEquals("1:1 [성경 견본] 아침 햇살이 마을 길을 비추었다.", activity.verse(0))
        assertTrue(activity.verse(2).startsWith("1:3 "))
        assertEquals("창세기", activity.fragment.binding.actionbar.textButtonBook.text.toString())
    }

    @Test
    fun nextAndPreviousButtonsTurnThePage() {
        val activity = ReaderTestSupport.openReader()
        val navigator = activity.fragment.binding.containerContent.navigator

        click(navigator.buttonNext)
        waitUntil("the next page") { activity.verse(0).startsWith("2:1 ") }
        click(navigator.buttonPrev)
        waitUntil("the previous page") { activity.verse(0).startsWith("1:1 ") }
    }

    @Test
    fun anotherTranslationAndAParallelOneAreShown() {
        val activity = ReaderTestSupport.openReader()
        val actionbar = activity.fragment.binding.actionbar

        // The Bible chooser lists the translations in BibleSet order; NAB is the fourth
        click(actionbar.buttonBible)
        clickRow(latestDialog().findViewById<RecyclerView>(R.id.list), 3)
        waitUntil("the NAB text") { activity.verse(0) == "1:1 [NAB sample] Morning light fell across the village road." }

        // The parallel Bible: its list starts with "none", then the translations
        click(actionbar.buttonBible)
        click(latestDialog().findViewById(R.id.button_set_side_bible))
        val sideDialog = latestDialog()
        clickRow(sideDialog.findViewById<RecyclerView>(R.id.list), 5)
        click(sideDialog.findViewById(R.id.button_done))
        waitUntil("the parallel Vulgate text") { activity.verse(0, side = true).contains("[VUL exemplum] Lux matutina") }
    }

    @Test
    fun chapterAndVerseAreChosenInTheirDialog() {
        val activity = ReaderTestSupport.openReader()

        click(activity.fragment.binding.actionbar.buttonVerse)
        val dialog = latestDialog()
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_chapter), 1)
        clickRow(dialog.findViewById<RecyclerView>(R.id.list_verse), 2)

        waitUntil("창세기 2:3") { activity.verse(0).startsWith("2:3 ") }
    }

    @Test
    fun readingProgressIsShownAfterReading() {
        val activity = ReaderTestSupport.openReader { SettingDataManager.setShowProgress(true) }
        click(activity.fragment.binding.containerContent.navigator.buttonNext)

        val content = activity.fragment.binding.containerContent
        waitUntil("the progress") { content.layoutProgress.isShown && content.textProgressBook.text.startsWith("창세기 ") }
        assertTrue(content.textProgressTotal.text.toString().startsWith(activity.getString(R.string.total)))
    }

    @Test
    fun shareSendsTheVerseTextWithItsReference() {
        val activity = ReaderTestSupport.openReader()

        click(activity.fragment.binding.containerContent.buttonShareNavigator)

        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain", share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("창세기 1:1 [성경 견본] 아침 햇살이 마을 길을 비추었다.\n\n창세기 1:2 "))
    }
}
