package lib.bible

import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

suspend fun setGestureListenerBody(fragment: MainFragment, view: ScrollView) {
    // Suspends until resumed; the block itself must not suspend, so the work is launched.
    fragment.lifecycle.withResumed {
        fragment.viewLifecycleOwner.lifecycleScope.launch(context = WritingBannerExceptionHandler(key = CoroutineExceptionHandler)) {
            gestureScrollBody(fragment, view)
        }
    }
}
