package lib.bible

import android.widget.ScrollView
import androidx.lifecycle.withResumed

/** 뷰 라이프사이클이 RESUMED 상태일 때 공유 텍스트를 만들어 ShareUtil로 전달. */
internal class ShareWithLifecycle(
    private val fragment: MainFragment,
    private val view: ScrollView
) {
    suspend fun onShare() {
        // Suspends until the view lifecycle is RESUMED, then runs the copy. If the lifecycle is
        // destroyed first it throws, and the action's catch does not cover that.
        fragment.viewLifecycleOwner.lifecycle.withResumed(ShareTextAction(view, fragment))
    }
}
