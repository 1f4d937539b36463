/*
 * Drives the overlay card end to end under Robolectric. The first test turns the card on and
 * schedules it as leaving the app does, then runs the queued work. It then builds the overlay
 * service by hand from the intent the work started, finds the card as the only view in the
 * shadowed window manager, and follows its taps through the loading, choice and reader screens.
 * The second test checks that opening the reader moves the queued work from ENQUEUED to CANCELLED.
 * BackgroundTestSupport provides the app start and the wait and work helpers.
 */
package lib.bible.overlay

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.work.WorkInfo
import lib.bible.MainActivity
import lib.bible.monitoring.BackgroundTestSupport.click
import lib.bible.monitoring.BackgroundTestSupport.waitUntil
import lib.bible.monitoring.BackgroundTestSupport
import lib.bible.monitoring.BackgroundTestSupport.app
import lib.bible.monitoring.BackgroundTestSupport.runWork
import lib.bible.monitoring.BackgroundTestSupport.work
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The card shown over other apps a while after the user leaves the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class OverlayCardTest {

    /**
     * Real view animations are a global Robolectric switch, so it is reset after every test;
     * otherwise the fade-in turned on by the first test would carry into the next one.
     */
    @After
    fun plainAnimations() = ShadowView.setUseRealViewAnimations(false)

    /** The user has the card on; then leaves the app, as MainActivity.onUserLeaveHint schedules it. */
    private fun leaveTheApp() {
        // The card preference is written before the worker is scheduled. The activity is only
        // built, never created, so none of its lifecycle runs before startOverlayWorker.
        SharedPreferenceManager.setBoolean(OverlayUtils.getDelayOnKey(), true)
        Robolectric.buildActivity(MainActivity::class.java).get().startOverlayWorker()
    }

    /** The next screen the app opened, once it has opened one. */
    private fun nextScreen(): android.content.Intent {
        // The wait only peeks, so the intent stays queued; nextStartedActivity then removes it,
        // and each call returns the following screen in turn.
        waitUntil("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun cardShowsOverOtherAppsAndLeadsToTheReader() {
        BackgroundTestSupport.startApp()
        // Overlay permission is granted through ShadowSettings before any work runs.
        ShadowSettings.setCanDrawOverlays(true)
        ShadowView.setUseRealViewAnimations(true) // the card fades in as a window's root view
        leaveTheApp()
        // The work is found by its unique name. The service it started is then taken from the
        // app's started-service queue on the next line.
        runWork(OverlayUtils.getWorkName())

        // The worker starts the overlay service, which puts the card over other apps
        Robolectric.buildService(OverlayService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // single() fails the test unless exactly one view was added to the window manager, so the
        // card has to be the only overlay window.
        val card = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views.single()
        // Visibility is polled rather than asserted at once, since the fade-in may make the card
        // visible only after it begins.
        waitUntil("the card") { card.visibility == View.VISIBLE }

        // Tapping it: the loading screen, then the choice screen, then the Bible
        card.performClick()
        // The first screen after the tap is expected to be OverlayAdActivity. component is set
        // because the intent names a class.
        val loading = nextScreen()
        assertEquals(OverlayAdActivity::class.java.name, loading.component!!.className)
        // setup() runs the activity through create, start, resume and visible, so its binding
        // exists when the animation view is read.
        val animation = Robolectric.buildActivity(OverlayAdActivity::class.java, loading).setup().get().binding.lotteAniField
        // Robolectric draws no window, so the animation is told it is on screen as Android tells it
        waitUntil("the loading animation") { animation.composition != null }
        // The drawable is marked visible only after the wait has seen the animation loaded. Only
        // then is the choice screen awaited.
        animation.drawable.setVisible(true, false)
        val select = nextScreen()
        assertEquals(OverlaySelectActivity::class.java.name, select.component!!.className)
        val selectActivity = Robolectric.buildActivity(OverlaySelectActivity::class.java, select).setup().get()
        // The Bible button on the choice screen must lead to MainActivity with delivery_pass set
        // to true. The false default makes a missing extra fail.
        click(selectActivity.binding.btnNextBible)
        val reader = nextScreen()
        assertEquals(MainActivity::class.java.name, reader.component!!.className)
        assertTrue(reader.getBooleanExtra("delivery_pass", false))
    }

    @Test
    fun enteringTheLockScreenCancelsTheCard() {
        BackgroundTestSupport.startApp()
        leaveTheApp()
        // The work is checked as ENQUEUED before the reader opens, so the later CANCELLED state
        // can come only from openReader.
        assertEquals(WorkInfo.State.ENQUEUED, work(OverlayUtils.getWorkName())!!.state)

        BackgroundTestSupport.openReader()

        assertEquals(WorkInfo.State.CANCELLED, work(OverlayUtils.getWorkName())!!.state)
    }
}
