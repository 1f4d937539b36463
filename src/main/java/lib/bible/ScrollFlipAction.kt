/*
 * Waits 100 ms after a scroll change, then starts the flip-more hint only when the view is at its
 * bottom but not at the top, which excludes content too short to scroll; otherwise it stops the
 * hint.
 */
package lib.bible

import android.widget.ScrollView
import kotlinx.coroutines.delay
import lib.page.core.util.CLog

internal class ScrollFlipAction(
    private val scrollView: ScrollView,
    private val fragment: MainFragment
) {
    suspend fun onScrollChanged() {
        delay(100)
        if (!scrollView.canScrollVertically(1) && scrollView.scrollY != 0) {
            CLog.v("startFlipMore")
            fragment.startFlipMoreAnim()
        } else {
            fragment.stopFlipMoreAnim()
            CLog.v("stopFlipMore")
        }
    }
}
