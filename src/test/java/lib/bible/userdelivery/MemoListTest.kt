/*
 * Tests the user's own list screen and its editor, with state checked both in the views and in
 * UserRepository. Items are added through the editor, edited by tapping a row, and deleted from
 * the list. An empty entry is refused with a toast. For photos, a one-row content provider
 * registered under the MediaStore authority feeds BottomSheetGalleryPicker2. The editor is
 * recreated while the picker is open, then the photo is picked, saved and later removed.
 */
package lib.bible.userdelivery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.pray.PrayTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.userdelivery.MemoTestSupport.finishEditor
import lib.bible.userdelivery.MemoTestSupport.openEditor
import lib.bible.userdelivery.MemoTestSupport.rows
import lib.page.core.BaseApplication2
import lib.page.core.user.UserRepository
import lib.page.core.util.BottomSheetGalleryPicker2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The user's own items are added, edited, deleted and given a photo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class MemoListTest {

    /**
     * Every test starts the app through PrayTestSupport before building its list activity.
     */
    @Before
    fun setUp() = PrayTestSupport.startApp()

    /**
     * Reads the text_content of every row the list currently shows.
     */
    private fun UserListActivity.texts() = rows(binding.rcView).map { it.findViewById<TextView>(R.id.text_content).text.toString() }

    @Test
    fun itemsAreAddedEditedAndDeleted() {
        val list = Robolectric.buildActivity(UserListActivity::class.java, MemoTestSupport.listIntent("pray")).setup().get()
        waitUntil("the list") { list.viewModel.userItem.value != null }
        // Each entry is saved through its own editor, opened from the add button.
        for (text in listOf("엄마의 건강", "친구의 시험")) {
            val editor = openEditor(list, list.binding.btnAdd)
            editor.binding.editView.setText(text)
            finishEditor(list, editor, editor.binding.btnSave)
        }
        waitUntil("two items") { list.texts().size == 2 }

        // Tapping a row opens the editor on that item, and saving stores the new text.
        val editor = openEditor(list, rows(list.binding.rcView).first { it.findViewById<TextView>(R.id.text_content).text == "엄마의 건강" })
        editor.binding.editView.setText("아빠의 건강")
        finishEditor(list, editor, editor.binding.btnSave)
        waitUntil("the edited item") { "아빠의 건강" in list.texts() }

        // btnDone is clicked before the delete icon of a row is used.
        click(list.binding.btnDone)
        click(rows(list.binding.rcView).first { it.findViewById<TextView>(R.id.text_content).text == "친구의 시험" }
            .findViewById(R.id.img_delete))
        waitUntil("one item left") { list.texts() == listOf("아빠의 건강") }
        // The removal must reach the repository, not just the list view.
        assertEquals(listOf("아빠의 건강"), UserRepository.getInstance().getContents("pray", UserRepository.ORDER.DESC).map { it.content })
    }

    @Test
    fun emptyEntryIsNotSaved() {
        val list = Robolectric.buildActivity(UserListActivity::class.java, MemoTestSupport.listIntent("wish")).setup().get()
        val editor = openEditor(list, list.binding.btnAdd)
        // Saving with no text shows the toast, keeps the editor open, and stores nothing for the
        // wish list.
        click(editor.binding.btnSave)
        assertEquals("글자를 입력해 주세요", ShadowToast.getTextOfLatestToast())
        assertFalse(editor.isFinishing)
        assertEquals(0, UserRepository.getInstance().getMemoCount("wish"))
    }

    /** The device's photo library, holding one photo. */
    class PhotoLibrary : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media._ID)).apply { addRow(arrayOf(7L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun photoIsPickedFromTheGallery() {
        // Registered under the MediaStore authority so the picker's query on the images collection
        // reaches it.
        Robolectric.setupContentProvider(PhotoLibrary::class.java, MediaStore.AUTHORITY)
        // This grants the permission the picker checks on API 33 and later, so the picker loads
        // photos without asking.
        shadowOf(ReaderTestSupport.app()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val list = Robolectric.buildActivity(UserListActivity::class.java, MemoTestSupport.listIntent("note")).setup().get()
        click(list.binding.btnAdd)
        val controller = Robolectric.buildActivity(UserEditActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        click(controller.get().binding.fieldAddImage)
        // Turned while the picker is open, the editor comes back with it
        val editor = controller.recreate().get()

        // After recreation exactly one picker must remain, restored with the title it kept in its
        // arguments.
        val picker = editor.supportFragmentManager.fragments.filterIsInstance<BottomSheetGalleryPicker2>().single()
        assertEquals(editor.getString(R.string.select_picker), picker.requireView().findViewById<TextView>(R.id.text_title).text)
        val photos = picker.requireView().findViewById<RecyclerView>(R.id.rc_view)
        // Two items means the camera cell plus the one photo.
        waitUntil("the photos") { (photos.adapter?.itemCount ?: 0) == 2 }
        // Row 0 is the camera cell, so row 1 is the photo.
        click(rows(photos)[1])
        assertEquals(View.VISIBLE, editor.binding.imgView.visibility)
        assertEquals("content://media/external/images/media/7", editor.binding.imgView.contentDescription)

        // Saved, then opened again and saved without the photo, the item keeps no photo
        fun stored() = UserRepository.getInstance().getContents("note", UserRepository.ORDER.DESC).single().imageUri
        editor.binding.editView.setText("산책길")
        finishEditor(list, editor, editor.binding.btnSave)
        waitUntil("the saved photo") { stored() == "content://media/external/images/media/7" }
        // Deleting the photo and saving again must clear the stored URI to an empty string.
        val again = openEditor(list, rows(list.binding.rcView).single())
        click(again.binding.imgDelete)
        finishEditor(list, again, again.binding.btnSave)
        waitUntil("the photo removed") { stored() == "" }
    }
}
