package lib.bible.editedlist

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

/** B6: favourite verses are hearted in the reader, listed, reordered, removed and opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class FavoriteTest {

    private fun openFavorites(): FavoriteActivity {
        AppManager.openFavorite()
        val intent = shadowOf(ReaderTestSupport.app()).nextStartedActivity
        return Robolectric.buildActivity(FavoriteActivity::class.java, intent).setup().get()
    }

    private fun FavoriteActivity.rows(): List<String> {
        val list = binding.listContent
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_book_info).text.toString() }
    }

    private fun heart(chapter: Int, verse: Int) =
        EditedDataManager.toggleItem(PrimaryBibleDataManager.findBookItem(chapter, verse, "창세기"))

    @Test
    fun heartedVerseIsListedAmongTheFavourites() {
        val reader = ReaderTestSupport.openReader()
        click(reader.fragment.binding.actionbar.buttonFavorite)
        assertEquals(true, reader.fragment.binding.actionbar.buttonFavorite.isSelected)

        val favorites = openFavorites()
        waitUntil("the favourite") { favorites.rows() == listOf("창세기 1:1") }
    }

    @Test
    fun favouritesAreReorderedAndRemoved() {
        ReaderTestSupport.startApp()
        heart(1, 1); heart(1, 2); heart(1, 3)
        val favorites = openFavorites()
        waitUntil("three favourites") { favorites.rows().size == 3 }

        // Dragging the third row onto the first puts it on top
        val list = favorites.binding.listContent
        ItemTouchHelperCallback(list.adapter as FavoriteAdapter)
            .onMove(list, list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(0)!!)
        assertEquals(listOf("창세기 1:3", "창세기 1:1", "창세기 1:2"), favorites.rows())

        // Edit mode lists them in their stored order, each with a delete button
        click(favorites.binding.buttonEdit)
        waitUntil("edit mode") { list.getChildAt(0)?.findViewById<android.view.View>(R.id.button_delete)?.isShown == true }
        click(list.getChildAt(0).findViewById(R.id.button_delete))
        assertEquals(listOf("창세기 1:2", "창세기 1:3"), favorites.rows())
        assertEquals(false, EditedDataManager.hasItem(EditedItems.Level.favoriteLevel, PrimaryBibleDataManager.findBookItem(1, 1, "창세기")))
    }

    @Test
    fun favouriteOpensInThePopupViewer() {
        ReaderTestSupport.startApp()
        heart(2, 3)
        val favorites = openFavorites()
        waitUntil("the favourite") { favorites.rows().size == 1 }

        click(favorites.binding.listContent.getChildAt(0).findViewById(R.id.layout_item))
        val popup = Robolectric.buildActivity(ContentPopupActivity::class.java, shadowOf(ReaderTestSupport.app()).nextStartedActivity).setup().get()
        waitUntil("the verse") { popup.binding.textMainContent.text.contains("저녁이 되자 모두 감사하며 집으로 돌아갔다.") }
        assertEquals(true, popup.binding.textBookInfo.text.contains("2:3"))
    }
}
