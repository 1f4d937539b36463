/*
 * Checks that onThrottleClick drops a second tap that comes at once, runs the action again after
 * 700 ms of clock time, and counts each handled tap under ViewExtensions.TOUCH_COUNT in the
 * preferences.
 */
package lib.page.core

import android.view.View
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import lib.page.core.util.ViewExtensions
import lib.page.core.util.ViewExtensions.onThrottleClick
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class ViewExtensionsTest {

    @Test
    fun quickRepeatedTapsRunTheActionOnceAndEachHandledTapCountsATouch() {
        val button = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        button.onThrottleClick { clicks++ }

        button.performClick()
        button.performClick()
        assertEquals(1, clicks)

        // Robolectric's clock does not move between the taps, so only advancing it lets the next
        // tap through.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700))
        button.performClick()
        assertEquals(2, clicks)
        assertEquals(2, SharedPreferenceManager.getInt(ViewExtensions.TOUCH_COUNT, 0))
    }
}
