/*
 * Drives the memo screens under Robolectric the way the app launches them. Rows are seeded by item
 * straight through UserRepository. openEditor turns the intent the calling activity started into a
 * live UserEditActivity. finishEditor must follow openEditor for the same editor: it clicks the
 * editor's action, waits for it to finish and delivers its result code and intent back to the
 * caller, which then reacts as after a real return.
 */
package lib.bible.userdelivery

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.page.core.user.UserContent
import lib.page.core.user.UserRepository
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens the memo screens as the app does and returns their results to the screen that asked. */
internal object MemoTestSupport {

    /**
     * Returns the stored object, so a test can refer to the row it inserted.
     */
    fun item(type: String, text: String, created: Long, image: String = "") = UserContent().also {
        it.type = type
        it.content = text
        it.createdTime = created
        it.imageUri = image
        UserRepository.getInstance().insert(it)
    }

    /** The editor that [from] opened, after [open] was clicked. */
    fun openEditor(from: Activity, open: View): UserEditActivity {
        click(open)
        // Takes the intent that the click started off the caller's queue of started activities.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(UserEditActivity::class.java, intent).setup().get()
    }

    /** Saves or deletes in the editor through [action] and hands its result back to [from]. */
    fun finishEditor(from: Activity, editor: UserEditActivity, action: View) {
        // Read before the click; receiveResult pairs the editor's result with this request.
        val request = editor.intent
        click(action)
        waitUntil("the editor to close") { editor.isFinishing }
        val shadow = shadowOf(editor)
        shadowOf(from).receiveResult(request, shadow.resultCode, shadow.resultIntent)
        ReaderTestSupport.idle()
    }

    /** The rows of [list], laid out as on screen. */
    fun rows(list: RecyclerView): List<View> {
        // An exact 1080 px width and up to 20000 px of height let every row be laid out, not only
        // those a phone screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun listIntent(type: String) = Intent(ReaderTestSupport.app(), UserListActivity::class.java).putExtra("Delivery_Type", type)
}
