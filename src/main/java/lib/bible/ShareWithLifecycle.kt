package lib.bible

import android.view.Gravity
import android.widget.ScrollView
import androidx.lifecycle.withResumed
import lib.bible.utils.ShareUtil

/** 뷰 라이프사이클이 RESUMED 상태일 때 공유 텍스트를 만들어 ShareUtil로 전달. */
internal class ShareWithLifecycle(
    private val fragment: MainFragment,
    private val view: ScrollView
) {
    suspend fun onShare() {
        // Suspends until the view lifecycle is RESUMED, then runs the block. If the lifecycle is
        // destroyed first it throws, and the catch below does not cover that.
        fragment.viewLifecycleOwner.lifecycle.withResumed {
            try {
                ShareUtil.copyToClipboard(
                    view,
                    view.context,
                    ShareUtil.buildShareTextFromFragment(
                        fragment,
                        view.context.getString(lib.page.core.R.string.bitly_url_1)
                    ),
                    Gravity.CENTER
                )
            } catch (e: Throwable) {
                // failures are ignored
            }
        }
    }
}
