/*
 * Shared helpers that run the app as it works in the background under Robolectric. startApp resets
 * the singletons and settings and installs a test WorkManager. The other helpers then start the
 * lock-screen service, send broadcasts, move the local clock, read posted notifications and let
 * unique work run early. Robolectric's main looper is paused, so each action that posts to it is
 * followed by idle or by waitUntil; waitUntil covers results that come from other threads. Each
 * test must call startApp before the other helpers, because they depend on the databases, settings
 * and WorkManager it prepares.
 */
package lib.bible.monitoring

import android.Manifest
import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.valroza.cck.BibleSet
import com.valroza.cck.BibleTitleUtil
import com.valroza.cck.Constatnts
import java.time.Duration
import java.util.SimpleTimeZone
import java.util.TimeZone
import lib.bible.AppManager
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.data.AlwaysPrayDbHelper
import lib.bible.data.PrimaryBibleDataManager
import lib.bible.data.user.DataManager
import lib.bible.data.user.EditedDataManager
import lib.bible.data.user.SettingDataManager
import lib.bible.data.user.UserDBHelper
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app as it runs in the background: its service, broadcasts, notifications and work. */
internal object BackgroundTestSupport {
    val app get() = BaseApplication2.getAppContext() as Application

    /**
     * Runs every main-looper task that is already due, without moving the looper's clock forward.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(view: View) {
        view.performClick()
        idle()
    }

    /** Clicks row [position] of a list, laid out first as it would be on screen. */
    fun clickRow(list: RecyclerView, position: Int) {
        // The list is given an exact width of 1080 and a height of at most 1920. Without a measure
        // and layout pass, RecyclerView binds no holders and the lookup below returns null, so the
        // row must fit inside that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        click(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /**
     * This is the most recently shown dialog that Robolectric recorded.
     */
    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Runs main-looper frames, letting worker and IO threads work between them. */
    fun waitUntil(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        // The timeout runs on the real wall clock, not on looper time. With the 10 000 ms default,
        // that means about ten seconds of rounds.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper clock by one 16 ms frame, so delayed main-thread
            // posts and animations become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            if (done()) return
            // The short sleep hands the CPU to worker and IO threads between frames.
            Thread.sleep(1)
        }
        // This throws an AssertionError that names what never happened.
        fail("Timed out waiting for $what")
    }

    /**
     * As Application.initAppManager does, with a new user database, and WorkManager in its test
     * mode running work at once.
     */
    fun startApp() {
        BibleTitleUtil.populateTitles()
        AppManager.setConstants(Constatnts())
        AppManager.setBibleSet(BibleSet())
        // Reflection clears the private static instance, so the next access opens a new user
        // database instead of reusing one from an earlier test.
        UserDBHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AlwaysPrayDbHelper.setInstance(null)
        // This loads the first Bible in the set's name list as the primary text.
        PrimaryBibleDataManager.instance.updateBibleDb(AppManager.getBibleSet().getBibleNames()[0])
        // Saves a reading position at book 1, chapter 1 under the name 창세기, the same book name the
        // other helpers and assertions use.
        DataManager.savePosition(1, 1, "창세기", 0)
        // Sets the verse count to 3.
        SettingDataManager.setVerseCount(3)
        // The settings object outlives a test: no pause and no quiet time
        SettingDataManager.setOffApp("0", "0")
        SettingDataManager.setOffForAlarm(false)
        // The first-run guides and permission requests are behind us
        SharedPreferenceManager.setBoolean(MainActivity.MAIN_GUIDE_RENEWER, true)
        // These flags mark the first-run guide and the one-time overlay request as done, so
        // MainActivity opens straight to the reader.
        SharedPreferenceManager.setBoolean("ONE_TIME_OVERLAY_REQUEST_DONE", true)
        // Notification permission is granted so that posting notifications succeeds.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // This comes last so that work scheduled from here on uses the test WorkManager.
        startWorkManager()
    }

    /** Opens the reader as AppManager.openMainActivity does. */
    fun openReader(): MainActivity {
        AppManager.openMainActivity(app)
        // The activity is built from the intent the app itself started, so its extras are the ones
        // AppManager set. setup runs it through create, start and resume.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /**
     * SynchronousExecutor runs each piece of work on the calling thread as soon as it is allowed
     * to run.
     */
    fun startWorkManager() =
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())

    /**
     * Passes the item found for book 1, the given verse and 창세기 to toggleItem, so calling it twice
     * for the same verse toggles that verse twice.
     */
    fun heart(verse: Int) = EditedDataManager.toggleItem(PrimaryBibleDataManager.findBookItem(1, verse, "창세기"))

    /** Starts LockScreenService from the intent AppManager sends, and waits for its notification. */
    fun startLockScreenService(): LockScreenService {
        AppManager.startLockScreenService("test")
        // The intent AppManager started is popped here, so a later nextStartedService does not see
        // it.
        val intent = shadowOf(app).nextStartedService
        // startCommand(0, 1) delivers the intent with no flags as start id 1, after onCreate.
        val service = Robolectric.buildService(LockScreenService::class.java, intent).create().startCommand(0, 1).get()
        // The notification passed to startForeground may come from a background thread, so this
        // waits for it.
        waitUntil("the ongoing notification") { shadowOf(service).lastForegroundNotification != null }
        return service
    }

    /** Sends a broadcast as the system or a notification button sends it, and lets it run. */
    fun broadcast(action: String) {
        // setPackage limits the broadcast to this app's own receivers, as a notification button's
        // intent is.
        app.sendBroadcast(Intent(action).setPackage(app.packageName))
        idle()
    }

    /** The system turns the screen off, then on. */
    fun screenOffAndOn() {
        // The two broadcasts are sent in this order, and one idle then delivers both before the
        // test goes on.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
    }

    /**
     * Moves the local clock to [hour]:[minute] (half a minute in) by choosing the default time
     * zone; the caller puts the zone back.
     */
    fun atLocalTime(hour: Int, minute: Int) {
        val day = 86_400_000L
        // This is the target moment as milliseconds since midnight; the extra 30 s keeps the clock
        // inside the wanted minute for a while.
        val target = (hour * 60L + minute) * 60_000L + 30_000L
        // The offset is the distance from the current UTC time of day to the target, taken modulo
        // one day. For example, at 10:00 UTC (36 000 000 ms) with a target of 23:45:30 (85 530 000
        // ms), the offset is 49 530 000.
        var offset = Math.floorMod(target - System.currentTimeMillis() % day, day)
        // The offset is folded into ±12 hours. In the example it becomes -36 870 000, which is
        // UTC−10:14:30, and 10:00 minus that is 23:45:30 on the previous day. The result always
        // fits in an Int.
        if (offset > day / 2) offset -= day
        // SimpleTimeZone has no daylight saving rules, so the offset stays fixed until the caller
        // restores the zone.
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "test"))
    }

    /**
     * Looks up a posted notification by id with no tag, and returns null once it is cancelled or
     * if it was never posted.
     */
    fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(id)

    /** The notification's collapsed view as the status bar draws it. */
    fun shownView(notification: Notification): View = notification.contentView.apply(app, FrameLayout(app))

    /**
     * The id must belong to a TextView inside the view.
     */
    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The verse (or question) line of the lock-screen service notification. */
    fun reviewText(notification: Notification) = text(shownView(notification), R.id.text_content)

    /**
     * Takes the last WorkInfo registered under the unique name, which is null if nothing was
     * enqueued under it.
     */
    fun work(name: String): WorkInfo? = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().lastOrNull()

    /** Lets the delays of a unique work pass, so it runs now. */
    fun runWork(name: String) {
        // Marking the initial delay as met lets the synchronous executor run the work right away.
        // idle then drains what the work posted to the main thread.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setInitialDelayMet(work(name)!!.id)
        idle()
    }
}
