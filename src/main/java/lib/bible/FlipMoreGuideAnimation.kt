/*
 * Once the view lifecycle is resumed, this shows the "flip more" guide animation and text, but
 * only while the COMPLETE_FLIP_MORE counter is above zero and the guide is hidden.
 */
package lib.bible

import android.view.View
import androidx.lifecycle.withResumed
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog

suspend fun MainFragment.playFlipMoreGuideAnimation() {
    viewLifecycleOwner.lifecycle.withResumed {
        // runCatching swallows any exception from the preference read or the view updates.
        runCatching {
            // A missing key counts as 10, so the guide appears.
            val flipMoreComplete = SharedPreferenceManager.getInt("COMPLETE_FLIP_MORE", 10) <= 0
            CLog.v("startFlipMoreAnim 111 : $flipMoreComplete")
            if (!flipMoreComplete && binding.containerContent.animFlipMoreGuide.visibility == View.GONE) {
                CLog.v("startFlipMoreAnim 222")
                binding.containerContent.animFlipMoreGuide.visibility = View.VISIBLE
                binding.containerContent.animFlipMoreGuide.playAnimation()
                binding.containerContent.textFlipMoreGuide.visibility = View.VISIBLE
            }
        }
    }
}
