/*
 * Checks which layout and text LockScreenService's ongoing notification shows, depending on the
 * favourite-verse and AI-question switches stored through SharedPreferenceManager. With favourites
 * off but AI questions on, the line carries a question instead of a verse reference. With no
 * favourites and AI questions off, the empty layout replaces the review layout.
 */
package lib.bible.monitoring

import android.view.View
import lib.bible.R
import lib.bible.monitoring.BackgroundTestSupport.heart
import lib.bible.monitoring.BackgroundTestSupport.reviewText
import lib.bible.monitoring.BackgroundTestSupport.shownView
import lib.bible.setting.noti.NotificationSettingActivity
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What the ongoing notification shows, by the favourite and AI-question settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class NotificationChoiceTest {

    @Test
    fun withFavouritesOffAnAiQuestionIsShown() {
        BackgroundTestSupport.startApp()
        // A favourite exists, so the verse line would show 창世기 if favourites were used.
        heart(1)
        SharedPreferenceManager.setBoolean(NotificationSettingActivity.PRIMARY_NOTI_BOOK_ON, false)

        val service = BackgroundTestSupport.startLockScreenService()
        val text = reviewText(shadowOf(service).lastForegroundNotification)
        // A question is told apart by its fixed ending, a space followed by the escaped character
        // pair, and by carrying no 창세기 reference.
        assertTrue(text, text.endsWith(" \uD83D\uDC49") && !text.contains("창세기"))
    }

    @Test
    fun withoutFavouritesTheEmptyViewIsShown() {
        BackgroundTestSupport.startApp()
        // No verse was hearted, so with AI questions off there is nothing to show.
        SharedPreferenceManager.setBoolean(NotificationSettingActivity.PRIMARY_NOTI_AI_ON, false)

        val service = BackgroundTestSupport.startLockScreenService()
        val view = shownView(shadowOf(service).lastForegroundNotification)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_nothing_review).visibility)
        // The two layouts are switched as a pair: the empty one is visible and the review one is
        // gone.
        assertEquals(View.GONE, view.findViewById<View>(R.id.layout_review).visibility)
    }
}
