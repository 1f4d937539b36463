package lib.bible

import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.TimerTask
import kotlin.concurrent.timerTask
import kotlinx.coroutines.launch

suspend fun setGestureListenerBody(fragment: MainFragment, view: ScrollView) {
    // Suspends until resumed; the block itself must not suspend, so the work is launched.
    fragment.lifecycle.withResumed {
        fragment.viewLifecycleOwner.lifecycleScope.launch(context = WritingBannerExceptionHandler(key = CoroutineExceptionHandler)) {
            gestureScrollBody(fragment, view)
        }
    }
}

/** Dragging past the top brings the delivery box back, the way dragging past the bottom hides it. */
private fun gestureScrollBody(fragment: MainFragment, view: ScrollView) {
    if (!view.canScrollVertically(-1)) {
        fragment.setFadeInPager()
    }
}

/** A task that, run off the main thread later, re-checks the flip guides for the scroll position. */
fun setGestureListenerScrollTask(view: ScrollView, fragment: MainFragment): TimerTask = timerTask {
    view.post { fragment.scrollAnim(view) }
}
