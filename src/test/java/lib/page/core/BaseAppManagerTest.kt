/*
 * Checks how BaseAppManager follows activities: a resumed activity becomes the current one and a
 * registered one becomes the top. Once the current one finishes, current is null, while top and
 * activityNonNull fall back to the earlier screen.
 */
package lib.page.core

import android.app.Activity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2::class)
class BaseAppManagerTest {

    @Test
    fun registryFollowsTheResumedScreensAndForgetsFinishedOnes() {
        val manager = BaseAppManager()
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        val search = Robolectric.buildActivity(Activity::class.java).setup().get()

        manager.onActivityResumed(main)
        manager.registerActivity(search)
        // Registering alone does not make search current; only the resume call does that.
        assertSame(main, manager.currentActivity)
        assertSame(search, manager.topActivity)

        manager.onActivityResumed(search)
        search.finish()
        assertNull(manager.currentActivity)
        assertSame(main, manager.topActivity)
        assertSame(main, manager.activityNonNull)
    }
}
