/*
 * Feeds raw touch events to a measured and laid-out SlideLayout and checks the listener calls. A
 * press on the thumb starts a slide, moves report the share of the 400 px travel, and the release
 * reports done only when the thumb reached the end. A press off the thumb reports nothing.
 */
package lib.page.core.ui.slidetounlock

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SlideLayoutTest {
    private val events = ArrayList<String>()

    /** A 500 px track with a 100 px thumb, so the thumb travels 400 px. */
    private fun slider(): SlideLayout {
        val slider = SlideLayout(RuntimeEnvironment.getApplication())
        // The thumb is the child view, 100 by 100 px, spanning 0 to 100 px of the track.
        slider.addView(View(slider.context), FrameLayout.LayoutParams(100, 100))
        slider.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        slider.layout(0, 0, 500, 100)
        slider.addSlideChangeListener(object : ISlideChangeListener {
            override fun onSlideStart(slider: SlideLayout) { events.add("start") }
            override fun onSlideChanged(slider: SlideLayout, percentage: Float) { events.add("$percentage") }
            override fun onSlideEnd(slider: SlideLayout, done: Boolean) { events.add("end $done") }
        })
        return slider
    }

    private fun SlideLayout.touch(action: Int, x: Float) =
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))

    @Test
    fun onlyADragToTheEndOfTheTrackIsDone() {
        val slider = slider()
        slider.touch(MotionEvent.ACTION_DOWN, 50f)
        // Moving from 50 to 250 covers 200 of 400 px, so the slide reports 0.5 and the release
        // there is not done.
        slider.touch(MotionEvent.ACTION_MOVE, 250f)
        slider.touch(MotionEvent.ACTION_UP, 250f)
        // The thumb stayed at 200–300 px after the release, so a press at 250 starts a new slide.
        slider.touch(MotionEvent.ACTION_DOWN, 250f)
        // 650 px more would carry the thumb to 850 px of a 400 px travel; the report stops at 1.0
        // and the release counts as done.
        slider.touch(MotionEvent.ACTION_MOVE, 900f)
        slider.touch(MotionEvent.ACTION_UP, 900f)
        assertEquals(listOf("start", "0.5", "end false", "start", "1.0", "end true"), events)
    }

    @Test
    fun aTouchBesideTheThumbDoesNotSlide() {
        val slider = slider()
        // 300 px lies outside the thumb's 0–100 px span, so no start, change or end is reported.
        slider.touch(MotionEvent.ACTION_DOWN, 300f)
        slider.touch(MotionEvent.ACTION_MOVE, 400f)
        slider.touch(MotionEvent.ACTION_UP, 400f)
        assertEquals(emptyList<String>(), events)
    }
}
