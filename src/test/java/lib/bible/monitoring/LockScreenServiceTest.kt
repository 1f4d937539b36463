/*
 * Starts the real LockScreenService through BackgroundTestSupport and checks its ongoing
 * notification and its reaction to broadcasts. The first test reads the foreground notification's
 * verse, then sends the "next" action until the reposted notification shows a different verse. The
 * second sends screen-off and screen-on and expects the reader to open in lock-screen mode, unless
 * a pause stored in the settings is still running.
 */
package lib.bible.monitoring

import android.content.Intent
import lib.bible.MainActivity
import lib.bible.monitoring.BackgroundTestSupport.waitUntil
import lib.bible.data.user.SettingDataManager
import lib.bible.monitoring.BackgroundTestSupport.app
import lib.bible.monitoring.BackgroundTestSupport.heart
import lib.bible.monitoring.BackgroundTestSupport.notification
import lib.bible.monitoring.BackgroundTestSupport.reviewText
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lock-screen service, its ongoing notification and the reader on screen on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class LockScreenServiceTest {

    @Test
    fun ongoingNotificationShowsAFavouriteVerseAndNextChangesIt() {
        BackgroundTestSupport.startApp()
        // Two favourites are saved, so a random pick has another verse to land on.
        heart(1); heart(2)
        // AI questions are turned off, so the notification can only show a favourite verse.
        SharedPreferenceManager.setBoolean("PRIMARY_NOTI_AI_ON", false)

        val service = BackgroundTestSupport.startLockScreenService()
        val first = reviewText(shadowOf(service).lastForegroundNotification)
        // Either favourite may come first, because the pick is random.
        assertTrue(first, first.contains("창세기 1:1") || first.contains("창세기 1:2"))

        // "next" picks again at random: within a few taps the other verse shows
        waitUntil("another verse") {
            // The broadcast is sent inside the loop, so each frame of waitUntil asks for one more
            // pick. A repeat of the same verse just leads to another round until the timeout.
            BackgroundTestSupport.broadcast(BaseApplication2.ACTION_PUSH_NEXT)
            // The refreshed text is read from the notification posted under reviewNotiId rather
            // than from the recorded foreground notification.
            notification(NotificationUtil2.reviewNotiId)?.let { reviewText(it) != first } == true
        }
    }

    @Test
    fun screenTurningOnOpensTheReaderUnlessPaused() {
        BackgroundTestSupport.startApp()
        BackgroundTestSupport.startLockScreenService()

        BackgroundTestSupport.screenOffAndOn()
        // This pops the intent the screen-on handling started, so the later check for null sees
        // only new starts.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // LOCK_SCREEN_KEY set to true is what marks this as the lock-screen opening of the reader.
        assertTrue(opened.getBooleanExtra("LOCK_SCREEN_KEY", false))

        // Paused for an hour, as the settings store it
        SettingDataManager.setOffApp("60", (System.currentTimeMillis() + 3_600_000).toString())
        BackgroundTestSupport.screenOffAndOn()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
