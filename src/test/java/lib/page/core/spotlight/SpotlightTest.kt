/*
 * Drives a two-target Spotlight on a Robolectric activity. It checks that each target's overlay
 * sits in one layer added to the window's decor view, and that next swaps the ended target's
 * overlay for the following one's. It also checks that the final next removes the layer, resets
 * currentIndex to -1, and fires the listeners in start-to-end order.
 */
package lib.page.core.spotlight

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import lib.page.core.spotlight.shape.Circle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpotlightTest {
    private val events = ArrayList<String>()

    /**
     * Both targets share anchor and shape; only the overlay and the event label differ.
     */
    private fun target(name: String, overlay: View) = Target.Builder()
        .anchorAt(100f, 100f)
        .setShape(Circle(50f))
        .setOverlay(overlay)
        .setListener(object : OnTargetListener {
            override fun onStarted() { events.add("$name started") }
            override fun onEnded() { events.add("$name ended") }
        })
        .build()

    @Test
    fun targetsRunInOrderAndTheLastNextRemovesTheDimLayer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val first = View(activity)
        val second = View(activity)
        val spotlight = Spotlight.Builder(activity)
            .setTargets(listOf(target("first", first), target("second", second)))
            .setDuration(300L)
            .setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() { events.add("spotlight started") }
                override fun onEnded() { events.add("spotlight ended") }
            })
            .build()

        spotlight.start()
        // The first overlay's parent is the dim layer, attached straight to the decor view.
        val layer = first.parent as ViewGroup
        assertSame(activity.window.decorView, layer.parent)
        spotlight.next()
        assertNull(first.parent)
        // The same layer is reused for the second target rather than rebuilt.
        assertSame(layer, second.parent)
        // next on the last target ends both it and the spotlight.
        spotlight.next()

        assertNull(layer.parent)
        assertEquals(-1, spotlight.currentIndex)
        assertEquals(
            listOf("spotlight started", "first started", "first ended", "second started", "second ended", "spotlight ended"),
            events
        )
    }
}
