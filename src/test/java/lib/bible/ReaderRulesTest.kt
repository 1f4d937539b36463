/*
 * Tests the reader's less obvious rules on the sample Bible that ReaderTestSupport.openReader
 * opens. drag builds a full touch gesture by hand and sends it to the page's scroll view, so the
 * over-scroll flip is driven the way a finger drives it. The favourites test fills the user
 * database inside openReader's setup lambda. This runs after startApp resets the singletons and
 * before MainActivity starts, so the reader opens already in favourites mode. The picker test
 * counts the adapter rows of the chapter and verse dialog.
 */
package lib.bible

import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.clickRow
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.latestDialog
import lib.bible.ReaderTestSupport.verse
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The reader's rules: flipping by over-scroll, the favourites' page index, the pickers' bounds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ReaderRulesTest {

    /** A finger drag on the page from [fromY] to [toY] in eight moves. */
    private fun drag(activity: MainActivity, fromY: Float, toY: Float) {
        // Events go to the scroll view itself and not through the window, so the coordinates are
        // relative to that view.
        val scroll = activity.fragment.binding.containerContent.contentScroll
        val t = SystemClock.uptimeMillis()
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, fromY, 0))
        for (i in 1..8) {
            // Each move covers an eighth of the distance, 20 ms apart. For 1000 to 0 the y values
            // are 875, 750, and so on down to 0, at times 20 to 160 ms; ACTION_UP follows at 200
            // ms.
            scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, MotionEvent.ACTION_MOVE, 100f, fromY + (toY - fromY) * i / 8, 0))
        }
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100f, toY, 0))
    }

    @Test
    fun draggingPastTheBottomFlipsForwardAndPastTheTopFlipsBack() {
        val activity = ReaderTestSupport.openReader()

        // A page taller than the screen first scrolls to its end, then is pulled past it
        drag(activity, 1000f, 0f)
        // The page changes asynchronously after the gesture ends, so the test polls for the new
        // first verse instead of checking at once.
        waitUntil("the next page") { activity.verse(0).startsWith("2:1 ") }
        drag(activity, 0f, 1000f)
        waitUntil("the previous page") { activity.verse(0).startsWith("1:1 ") }
    }

    @Test
    fun favouritesMoveAPageOfVersesAtATimeAndStopAfterTheLast() {
        val activity = ReaderTestSupport.openReader {
            // findBookItem takes chapter, verse and book, so this stars 창세기 1:1, 1:2 and 1:3, and
            // the next line stars 시편 2:1, the item the test later expects to see.
            for (verse in listOf(1, 2, 3)) EditedDataManager.toggleItem(PrimaryBibleDataManager.findBookItem(1, verse, "창세기"))
            EditedDataManager.toggleItem(PrimaryBibleDataManager.findBookItem(2, 1, "시편"))
            // Switches the reader to the edited list before MainActivity starts, so it opens on
            // the favourites and not on the Bible.
            DataManager.setEditType(EditedItems.Type.typeEdited)
            DataManager.saveEditLevels(EditedItems.Level.favoriteLevel.toString(), 0)
        }
        val navigator = activity.fragment.binding.containerContent.navigator
        // The counter shows the position of the first favourite on the page within all four
        // favourites.
        assertEquals("1/4", activity.fragment.binding.actionbar.textButtonEditedList.text.toString())

        // With three verses per page, one Next moves past the three 창세기 favourites: position 1
        // plus 3 gives the fourth, shown as 4/4.
        click(navigator.buttonNext)
        waitUntil("the fourth favourite") { activity.verse(0).startsWith("시편 2:1 ") }
        assertEquals("4/4", activity.fragment.binding.actionbar.textButtonEditedList.text.toString())

        click(navigator.buttonNext)
        // Next past the last favourite opens a dialog containing button_restart_favorite instead
        // of turning a page.
        assertNotNull(latestDialog().findViewById(R.id.button_restart_favorite))
    }

    @Test
    fun pickersOfferTheChaptersOfTheBookAndTheVersesOfTheChapter() {
        val activity = ReaderTestSupport.openReader()

        click(activity.fragment.binding.actionbar.buttonVerse)
        val dialog = latestDialog()
        // 창세기 has three chapters in the sample Bible, and each chapter three verses
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.list_chapter).adapter!!.itemCount)
        // Position 2 is zero-based, so this picks the third chapter before the verse list is
        // counted.
        clickRow(dialog.findViewById(R.id.list_chapter), 2)
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.list_verse).adapter!!.itemCount)
    }
}
