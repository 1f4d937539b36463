/*
 * Drives the favourites list through real activities under Robolectric. Favourites are added with
 * the reader's heart button or directly with EditedDataManager.toggleItem. FavoriteActivity is
 * built from the intent that AppManager.openFavorite starts on the application. rows() measures
 * and lays out the list before reading its children, and it runs after every touch so the list
 * keeps up with the drag. The drag test then checks that each row's open and delete buttons act on
 * the verse it now shows, and that the new order is stored.
 */
package lib.bible.editedlist

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.AppManager
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.fragment
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.EditedItems
import lib.page.core.BaseApplication2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Favourite verses are hearted in the reader, listed, reordered, removed and opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class FavoriteTest {

    private fun openFavorites(): FavoriteActivity {
        // The intent is started from the application, so it is read from the application's shadow,
        // not from an activity's.
        AppManager.openFavorite()
        val intent = shadowOf(ReaderTestSupport.app()).nextStartedActivity
        return Robolectric.buildActivity(FavoriteActivity::class.java, intent).setup().get()
    }

    private fun FavoriteActivity.rows(): List<String> {
        val list = binding.listContent
        list.measure(0, 0)
        // Without this measure and layout pass the RecyclerView binds no rows and childCount stays
        // 0. The 1080 by 1920 box is large enough for every row used here.
        list.layout(0, 0, 1080, 1920)
        // Each row is read as its book info text, such as "창세기 1:1".
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_book_info).text.toString() }
    }

    /**
     * This toggles: a second call on the same verse removes it again.
     */
    private fun heart(chapter: Int, verse: Int) =
        EditedDataManager.toggleItem(PrimaryBibleDataManager.findBookItem(chapter, verse, "창세기"))

    @Test
    fun heartedVerseIsListedAmongTheFavourites() {
        val reader = ReaderTestSupport.openReader()
        click(reader.fragment.binding.actionbar.buttonFavorite)
        // The heart adds the verse the reader shows, which is 창세기 1:1 here, and stays selected.
        assertEquals(true, reader.fragment.binding.actionbar.buttonFavorite.isSelected)

        val favorites = openFavorites()
        waitUntil("the favourite") { favorites.rows() == listOf("창세기 1:1") }
    }

    @Test
    fun aDraggedFavouriteOpensAndDeletesItsOwnVerseAndKeepsItsPlace() {
        ReaderTestSupport.startApp()
        heart(1, 1); heart(1, 2); heart(1, 3)
        val favorites = openFavorites()
        click(favorites.binding.buttonEdit)
        val list = favorites.binding.listContent
        // Edit mode is reached when all three rows are bound and the first row's delete button is
        // visible.
        waitUntil("edit mode") { favorites.rows().size == 3 && list.getChildAt(0).findViewById<View>(R.id.button_delete).isShown }

        // The finger drags the third row's handle above the first row
        val row = list.getChildAt(0).height
        val handle = list.getChildAt(2).findViewById<View>(R.id.image_item_move)
        // The handle's rect is turned into list coordinates so the touches land on the third row's
        // handle.
        val at = Rect().also { handle.getDrawingRect(it); list.offsetDescendantRectToMyCoords(handle, it) }
        // All events of the gesture share this down time, so they count as one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.exactCenterX(), at.exactCenterY() + dy, 0))
            favorites.rows()
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        // Twenty-four steps of a tenth of a row each move the finger 2.4 rows up. That carries the
        // third row's handle past the top of the first row.
        for (step in 1..24) touch(MotionEvent.ACTION_MOVE, -step * row / 10f)
        touch(MotionEvent.ACTION_UP, -2.4f * row)
        waitUntil("the drop") { favorites.rows() == listOf("창세기 1:3", "창세기 1:1", "창세기 1:2") }

        // The moved row opens its own verse; the one below it deletes its own
        click(list.getChildAt(0).findViewById(R.id.layout_item))
        val popup = Robolectric.buildActivity(ContentPopupActivity::class.java, shadowOf(ReaderTestSupport.app()).nextStartedActivity).setup().get()
        waitUntil("the verse") { popup.binding.textBookInfo.text.contains("1:3") }
        // Row 1 now shows 1:1, so its delete must remove 1:1 and not the verse first listed in
        // that position.
        click(list.getChildAt(1).findViewById(R.id.button_delete))
        assertEquals(listOf("창세기 1:3", "창세기 1:2"), favorites.rows())
        assertEquals(false, EditedDataManager.hasItem(EditedItems.Level.favoriteLevel, PrimaryBibleDataManager.findBookItem(1, 1, "창세기")))

        // A new FavoriteActivity reads the order back from storage, which shows the dragged order
        // was saved.
        val reopened = openFavorites()
        waitUntil("the kept order") { reopened.rows() == listOf("창세기 1:3", "창세기 1:2") }
    }

    @Test
    fun favouriteOpensInThePopupViewer() {
        ReaderTestSupport.startApp()
        heart(2, 3)
        val favorites = openFavorites()
        waitUntil("the favourite") { favorites.rows().size == 1 }

        click(favorites.binding.listContent.getChildAt(0).findViewById(R.id.layout_item))
        val popup = Robolectric.buildActivity(ContentPopupActivity::class.java, shadowOf(ReaderTestSupport.app()).nextStartedActivity).setup().get()
        // The popup shows the full sample text of 창세기 2:3, not just its reference.
        waitUntil("the verse") { popup.binding.textMainContent.text.contains("저녁이 되자 모두 감사하며 집으로 돌아갔다.") }
        assertEquals(true, popup.binding.textBookInfo.text.contains("2:3"))
    }
}
