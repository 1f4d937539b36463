/*
 * Waits until the fragment's view lifecycle is at least RESUMED, then lowers the stored count and
 * hides the guide views; runCatching catches any exception thrown in that block and its result is
 * ignored.
 */
package lib.bible

import androidx.core.view.isVisible
import androidx.lifecycle.withResumed

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

/** Hides the flip-more guide once the view is resumed and lowers the remaining guide count. */
internal suspend fun MainFragment.stopFlipMoreAnim() {
    viewLifecycleOwner.lifecycle.withResumed {
        runCatching {
            CLog.v("stopFlipMoreAnim 333")
            // When no value is stored, the first call writes 9 (10 - 1), the next writes 8, and so
            // on.
            SharedPreferenceManager.putInt(
                "COMPLETE_FLIP_MORE",
                SharedPreferenceManager.getInt("COMPLETE_FLIP_MORE", 10) - 1
            )
            binding.containerContent.animFlipMoreGuide.clearAnimation()
            binding.containerContent.animFlipMoreGuide.isVisible = false
            binding.containerContent.textFlipMoreGuide.isVisible = false
            CLog.v("stopFlipMoreAnim 444 : ${binding.containerContent.animFlipMoreGuide.isVisible}")
        }
    }
}
