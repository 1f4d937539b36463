/*
 * Checks the notification settings screen by clicking its rows and reading shared preferences,
 * posted notifications and toasts. One test toggles the emotion notification on and off. The other
 * turns off the AI questions and then the favourites, and expects the favourites to stay on with a
 * warning toast.
 */
package lib.bible.setting

import android.widget.CheckBox
import lib.bible.R
import lib.bible.monitoring.BackgroundTestSupport.click
import lib.bible.monitoring.BackgroundTestSupport.waitUntil
import lib.bible.monitoring.BackgroundTestSupport
import lib.bible.monitoring.BackgroundTestSupport.notification
import lib.bible.monitoring.NotificationUtil2
import lib.bible.setting.noti.NotificationSettingActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The notification settings screen, opened from the settings' notification row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class NotificationSettingTest {

    /**
     * Starts the app through BackgroundTestSupport, then opens the screen directly.
     */
    private fun openScreen(): NotificationSettingActivity {
        BackgroundTestSupport.startApp()
        return Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
    }

    @Test
    fun emotionNotificationIsPostedWhenTurnedOnAndRemovedWhenOff() {
        val screen = openScreen()

        click(screen.findViewById(R.id.emotion_setting_layout))
        // Posting may happen later than the click, so the test waits for the notification with
        // emotionNotiId.
        waitUntil("the emotion notification") { notification(NotificationUtil2.emotionNotiId) != null }
        assertTrue(SharedPreferenceManager.getBoolean("NOTI_EMOTION_ENABLE", false))

        click(screen.findViewById(R.id.emotion_setting_layout))
        // A second click removes it at once, with no wait.
        assertNull(notification(NotificationUtil2.emotionNotiId))
        // The default true means this passes only if false was actually written under this key.
        assertFalse(SharedPreferenceManager.getBoolean("NOTIFICATION_EMOTION", true))
    }

    @Test
    fun favouritesAndQuestionsCannotBothBeTurnedOff() {
        val screen = openScreen()

        // The AI row is turned off first, so turning off favourites would leave neither.
        click(screen.findViewById(R.id.ai_layout))
        click(screen.findViewById(R.id.favorite_layout))

        assertFalse(SharedPreferenceManager.getBoolean(NotificationSettingActivity.PRIMARY_NOTI_AI_ON, true))
        // The favourites toggle stays checked and its stored flag stays true.
        assertTrue(screen.findViewById<CheckBox>(R.id.check_default_toggle).isChecked)
        assertTrue(SharedPreferenceManager.getBoolean(NotificationSettingActivity.PRIMARY_NOTI_BOOK_ON, true))
        assertEquals(screen.getString(R.string.caution_noti_ment), ShadowToast.getTextOfLatestToast())
    }
}
