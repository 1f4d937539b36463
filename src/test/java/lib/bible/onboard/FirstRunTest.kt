/*
 * Drives the first-run screens and checks where each one leads. Onboarding is Compose, so the test
 * walks its semantics tree to find text and to invoke click actions. The tutorial is a ViewPager
 * of fragments, moved with its buttons and recreated on the last page. The permission test refuses
 * notifications and then the overlay, and expects the reader to carry on to its button guide. The
 * coach mark test dismisses that guide through its cover. Each test starts the app through
 * ReaderTestSupport and sets the preferences that pick its path.
 */
package lib.bible.onboard

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import lib.bible.AppManager
import lib.bible.MainActivity
import lib.bible.R
import lib.bible.ReaderTestSupport
import lib.bible.ReaderTestSupport.app
import lib.bible.ReaderTestSupport.click
import lib.bible.ReaderTestSupport.waitUntil
import lib.bible.data.user.DataManager
import lib.bible.tutorial.TutorialActivity
import lib.bible.tutorial.TutorialFragment
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The onboarding and tutorial pages as AppManager.openTutorial opens them; the first-run permission flow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class FirstRunTest {

    /**
     * The Compose host is the first child of the content view, and its first child is the view
     * root whose semantics owner holds the tree. The walk goes depth first, root included, over
     * unmerged nodes, so text stays on the child that carries it.
     */
    private fun Activity.nodes(): List<SemanticsNode> {
        val compose = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all((compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * A node without a Text property contributes an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Gathers the text of every node on the screen.
     */
    private fun Activity.texts() = nodes().flatMap { it.texts() }

    /** Clicks the clickable node that shows [text]. */
    private fun Activity.clickText(text: String) {
        // Picks the first clickable node that has a direct child showing the text. In an unmerged
        // tree the text sits on that child, not on the clickable node.
        val node = nodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.children.any { it.texts().contains(text) }
        }
        // Invokes the semantics click action directly, then idles so the click's effects have run
        // before the next check.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        ReaderTestSupport.idle()
    }

    @Test
    fun onboardingPagesEndWithTheTutorialSeen() {
        ReaderTestSupport.startApp()
        // MainActivity asks for this while the tutorial was not seen (STATUS_TUTORIAL)
        AppManager.openTutorial()
        // openTutorial starts its activity from the application context, so the intent is read
        // from the application's shadow.
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, intent.component!!.className)
        val onboarding = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()

        val next = onboarding.getString(R.string.next_do)
        waitUntil("page 1") { onboarding.texts().contains(onboarding.getString(R.string.txt_onboard_title_1_1)) }
        onboarding.clickText(next)
        waitUntil("page 2") { onboarding.texts().contains(onboarding.getString(R.string.txt_onboard_title_2_1)) }
        onboarding.clickText(next)
        waitUntil("page 3") { onboarding.texts().contains(onboarding.getString(R.string.txt_onboard_title_3_1)) }
        // Moving through the pages alone does not mark the tutorial as seen; only confirm on the
        // third page does.
        assertFalse(Utils.isSawTutorial())

        onboarding.clickText(onboarding.getString(R.string.confirm))
        assertTrue(Utils.isSawTutorial())
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
    }

    @Test
    fun tutorialPagesEndInTheLockScreen() {
        ReaderTestSupport.startApp()
        // Once the tutorial is marked seen, openTutorial opens TutorialActivity instead of
        // onboarding.
        Utils.setSawTutorial()
        AppManager.openTutorial()
        val intent = shadowOf(app()).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup()
        var tutorial = controller.get()
        // page() reads the tutorial variable each time it is called, so after recreation it finds
        // the fragment of the rebuilt activity at the pager's current item.
        fun page() = tutorial.supportFragmentManager.fragments
            .filterIsInstance<TutorialFragment>().first { it.position == tutorial.binding.pager.currentItem }

        waitUntil("the first page") { tutorial.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(View.VISIBLE, page().binding.buttonSkip.visibility)
        assertEquals(View.GONE, tutorial.binding.buttonPrev.visibility)
        // Start on the first page moves to page 1. Four taps on next reach page 5, where next is
        // hidden.
        click(page().binding.buttonStart)
        assertEquals(1, tutorial.binding.pager.currentItem)
        repeat(4) { click(tutorial.binding.buttonNext) }
        assertEquals(5, tutorial.binding.pager.currentItem)
        assertEquals(View.GONE, tutorial.binding.buttonNext.visibility)

        // The test waits for the page 5 fragment before recreating, so the screen is turned on
        // that page.
        waitUntil("the last page") { tutorial.supportFragmentManager.fragments.any { it is TutorialFragment && it.position == 5 } }
        // Turned on the last page, the screen comes back to it
        tutorial = controller.recreate().get()
        waitUntil("the last page again") { tutorial.supportFragmentManager.fragments.any { it is TutorialFragment && it.position == 5 } }
        click(page().binding.buttonEnd)
        waitUntil("the lock screen") { tutorial.isFinishing }
        assertTrue(DataManager.isReadEnabled())
        // The lock screen may be started from the activity or from the application, so both
        // shadows are checked.
        val lock = shadowOf(tutorial).nextStartedActivity ?: shadowOf(app()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, lock.component!!.className)
        assertTrue(lock.getBooleanExtra("LOCK_SCREEN_KEY", false))
    }

    @Test
    fun firstRunAsksForNotificationsThenTheOverlayAndGoesOnWhenBothAreRefused() {
        ReaderTestSupport.startApp()
        // A first run: notifications off, the one-time overlay request not made yet, the guide not seen
        SharedPreferenceManager.setBoolean("ONE_TIME_OVERLAY_REQUEST_DONE", false)
        SharedPreferenceManager.setBoolean(MainActivity.MAIN_GUIDE_RENEWER, false)
        shadowOf(app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppManager.openMainActivity(app())
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app()).nextStartedActivity).setup()
        val main = controller.get()

        // The guide shows over the system prompt
        waitUntil("the notification prompt") { shadowOf(main).lastRequestedPermission != null }
        assertEquals(View.VISIBLE, main.binding.fieldNotiHelper.visibility)
        val prompt = shadowOf(main).lastRequestedPermission
        // The denial is delivered by calling the result method directly with the prompt's own
        // request code.
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ReaderTestSupport.idle()

        // Refused: the guide goes and the overlay settings open
        assertEquals(View.GONE, main.binding.fieldNotiHelper.visibility)
        // After the refusal the overlay settings are started for a result, and a request stays
        // marked as running until that result returns.
        val overlay = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.action)
        assertTrue(main.isRunningReqPermission())

        // Refused too: back without the permission, the request is over and the reader goes on with its guide
        controller.pause().stop()
        shadowOf(main).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null)
        controller.restart().resume()
        assertFalse(main.isRunningReqPermission())
        // The one-time request is recorded as done even though both permissions were refused.
        assertTrue(SharedPreferenceManager.getBoolean(Utils.CONST_ONETIME_REQUEST_DONE, false))
        val buttonTip = main.getString(lib.page.core.R.string.txt_delivery_list)
        waitUntil("the button guide") { (main.window.decorView as ViewGroup).shownText(buttonTip) != null }
    }

    /** The shown TextView of the window that reads [text], if any. */
    private fun View.shownText(text: String): View? = when {
        // Only a TextView that is shown and matches the text exactly counts. ViewGroups are
        // searched child by child, and the first match wins.
        this is TextView && isShown && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).shownText(text) }
        else -> null
    }

    @Test
    fun coachMarksPointOutTheNewButtons() {
        ReaderTestSupport.startApp()
        // The renewed guide not seen yet, the one-time requests done
        SharedPreferenceManager.setBoolean(MainActivity.MAIN_GUIDE_RENEWER, false)
        SharedPreferenceManager.setBoolean(Utils.CONST_ONETIME_REQUEST_DONE, true)
        AppManager.openMainActivity(app())
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app()).nextStartedActivity).setup().get()
        val decor = main.window.decorView as ViewGroup
        // The spotlight is taken as the top child of the decor view, the last one added.
        fun spotlight() = decor.getChildAt(decor.childCount - 1)

        val buttonTip = main.getString(lib.page.core.R.string.txt_delivery_list)
        waitUntil("the button guide") { decor.shownText(buttonTip) != null }
        // Clicking the cover removes the guide, and the tip text is then gone from the window.
        click(spotlight().findViewById(R.id.field_cover))
        assertNull(decor.shownText(buttonTip))
    }
}
