/*
 * Gives reader tests one way to start the app from a known state and to drive the reader. startApp
 * repeats the Application's set-up and resets the process-wide singletons that outlive each
 * Robolectric test's app: the user and prayer database helpers, the data managers' position and
 * settings, and WorkManager. openReader calls startApp, then the caller's setup, then starts
 * MainActivity from the intent AppManager.openMainActivity sends. The extension helpers and click,
 * clickRow and waitUntil read the screen and push the main looper forward, so every test follows
 * the same order: reset, adjust, open, act, poll.
 */
package lib.bible

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.valroza.cck.BibleSet
import com.valroza.cck.BibleTitleUtil
import com.valroza.cck.Constatnts
import java.time.Duration
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedItems
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens the reader as the app does, on the shipped sample Bible. */
internal object ReaderTestSupport {

    /** As Application.initAppManager does, with a new user database and the reader at 창세기 1:1. */
    fun startApp() {
        BibleTitleUtil.populateTitles()
        AppManager.setConstants(Constatnts())
        AppManager.setBibleSet(BibleSet())
        // The private static instance is cleared by reflection, so the next access builds the
        // helper against this test's app and a new database file.
        UserDBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AlwaysPrayDbHelper.setInstance(null)
        // The data managers are process singletons: back to the first Bible, no parallel one, in Bible order and not shuffled,
        // and the new user database's reading progress
        PrimaryBibleDataManager.instance.updateBibleDb(AppManager.getBibleSet().getBibleNames()[0])
        PrimaryBibleDataManager.instance.clearItems()
        DataManager.setEditType(EditedItems.Type.typeBible)
        DataManager.savePosition(1, 1, "창세기", 0)
        // Loaded after savePosition, so the progress read matches the new user database.
        DataManager.loadBookProgress()
        SettingDataManager.setVerseCount(3)
        SettingDataManager.setShowTogether(-1)
        SettingDataManager.setDisplayOrder("planned")
        // The first-run guides and permission requests are behind us
        SharedPreferenceManager.setBoolean(MainActivity.MAIN_GUIDE_RENEWER, true)
        SharedPreferenceManager.setBoolean("ONE_TIME_OVERLAY_REQUEST_DONE", true)
        // Granted before the activity starts, so no permission request interrupts the reader.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        newWorkManager()
    }

    /**
     * As WorkManager's start-up initializer does, for this test's app: WorkManager keeps its first
     * instance for the process, which belongs to an earlier test's app and executors.
     */
    fun newWorkManager(configuration: Configuration = Configuration.Builder().build()) {
        // Both static fields must be cleared; if either is left set, initialize rejects a second
        // initialisation or an earlier app's instance is returned.
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(app(), configuration)
    }

    fun app() = BaseApplication2.getAppContext() as Application

    /** Starts MainActivity from the intent AppManager.openMainActivity sends; [setup] runs before. */
    fun openReader(setup: () -> Unit = {}): MainActivity {
        startApp()
        setup()
        AppManager.openMainActivity(app())
        // Taking the intent from the application's shadow keeps the flags and extras AppManager
        // puts on it.
        val intent = shadowOf(app()).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The verses load asynchronously, so the reader is returned only once slot 0 has text.
        waitUntil("the verses") { activity.verse(0).isNotEmpty() }
        return activity
    }

    /**
     * Throws if MainActivity has not created its fragment yet.
     */
    val MainActivity.fragment: MainFragment get() = mMainFragment!!

    /** The text of verse slot [i] (0 to 4) of the primary or the side column. */
    fun MainActivity.verse(i: Int, side: Boolean = false): String {
        val column = fragment.binding.containerContent.let { if (side) it.containerMainContent2 else it.containerMainContent1 }
        val view = listOf(column.textMainContent1, column.textMainContent2, column.textMainContent3,
            column.textMainContent4, column.textMainContent5)[i]
        // Hidden slots read as an empty string, which lets tests see where a page ends.
        return if (view.isShown) view.text.toString() else ""
    }

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Clicks row [position] of a list, laid out first as it would be on screen. */
    fun clickRow(list: RecyclerView, position: Int) {
        // An exact 1080 width and at most 1920 in height; without measure and layout the
        // RecyclerView has no view holders and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // Fails with a null-pointer exception if the row lies beyond the laid-out 1920-pixel
        // height.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The rows listen on their layout_item, which is the row itself or its main line
        click(row.findViewById(R.id.layout_item) ?: row)
    }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs main-looper frames, letting database and IO threads work between them. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The timeout is measured in wall-clock time, not looper time, because the background
        // threads run in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each pass advances the main looper by one 16 ms frame, then checks the condition.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            // The short sleep gives the database and IO threads time to finish their work.
            Thread.sleep(1)
        }
        fail("Timed out waiting for $what")
    }
}
