/*
 * Schedules the prayer, emotion and daily-record work through MainActivity.startWorker, with the
 * switches turned on the way the settings screen stores them, then lets each unique work run with
 * runWork. The tests check the posted notifications, the absence of one whose switch is turned off
 * after scheduling but before running, and the analytics log line the record worker writes. The
 * activity is only constructed, never set up, so startWorker runs without the rest of the reader's
 * launch.
 */
package lib.bible.monitoring

import android.widget.TextView
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.monitoring.BackgroundTestSupport.waitUntil
import lib.bible.data.user.DataManager
import lib.bible.monitoring.BackgroundTestSupport.app
import lib.bible.monitoring.BackgroundTestSupport.notification
import lib.bible.monitoring.BackgroundTestSupport.runWork
import lib.bible.monitoring.BackgroundTestSupport.shownView
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The work MainActivity schedules on each launch, run when its time comes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class NotificationWorkersTest {
    /**
     * These are getters, so the unique work names are built from the package name only when a test
     * reads them, after Robolectric has created the application.
     */
    private val pray get() = app.packageName + ".noti.pray"
    private val emotion get() = app.packageName + ".noti.emotion"

    /** Turns the prayer and emotion notifications on as the settings screen does, then launches. */
    private fun scheduleWithNotificationsOn() {
        BackgroundTestSupport.startApp()
        // NOTI_CONFIG holds the enable flag and duration for each kind of notification.
        SharedPreferenceManager.setString("NOTI_CONFIG", """{"pray":{"enable":true,"duration":60},"emotion":{"enable":true,"duration":120}}""")
        // Both the enable flag and the notification switch are set for each kind.
        for (key in listOf("NOTI_PRAY_ENABLE", "NOTIFICATION_PRAY", "NOTI_EMOTION_ENABLE", "NOTIFICATION_EMOTION")) {
            SharedPreferenceManager.setBoolean(key, true)
        }
        // buildActivity without setup creates the activity object without running onCreate.
        Robolectric.buildActivity(MainActivity::class.java).get().startWorker()
    }

    @Test
    fun prayerAndEmotionWorkersPostTheirNotifications() {
        scheduleWithNotificationsOn()
        runWork(pray)
        runWork(emotion)

        // The notifications may be posted from worker threads, so the test waits for both before
        // reading them.
        waitUntil("both notifications") {
            notification(NotificationUtil2.prayNotiId) != null && notification(NotificationUtil2.emotionNotiId) != null
        }
        val prayView = shownView(notification(NotificationUtil2.prayNotiId)!!)
        val prayText = prayView.findViewById<TextView>(R.id.content_field).text.toString()
        assertTrue(prayText, prayText.isNotEmpty())
        val emotionView = shownView(notification(NotificationUtil2.emotionNotiId)!!)
        assertTrue(emotionView.findViewById<TextView>(R.id.title_field).text.isNotEmpty())
    }

    @Test
    fun aWorkerPostsNothingOnceItsNotificationIsOff() {
        scheduleWithNotificationsOn()
        // The switch is turned off after scheduling, so this checks that the worker reads it when
        // it runs.
        SharedPreferenceManager.setBoolean("NOTIFICATION_EMOTION", false)
        runWork(emotion)

        assertNull(notification(NotificationUtil2.emotionNotiId))
    }

    @Test
    fun recordWorkerLogsTodaysReading() {
        scheduleWithNotificationsOn()
        // This records three verses read today, the value the log line must carry.
        DataManager.recordVerseCount(3)
        runWork(app.packageName + "_dailyRecord")

        // ShadowLog captures android.util.Log calls; the record worker's line under the
        // "Analytics" tag starts with daily_record and includes today=3.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("daily_record") && it.msg.contains("today=3") })
    }
}
