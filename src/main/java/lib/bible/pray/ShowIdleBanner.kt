/*
 * After the fragment reaches the resumed state, this waits 300 ms in the view lifecycle scope. It
 * then animates in the PrayActivity's aiBanner unless currentIsTemp is set.
 */
package lib.bible.pray

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.bible.utils.Extensions

suspend fun PraySummaryFragment.showIdleBanner() {
    lifecycle.withResumed {
        // Keeping the job in nsIdleJob lets it be cancelled elsewhere. The view lifecycle scope
        // also cancels it when the view is destroyed.
        nsIdleJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(300)

            // The cast throws if the host activity is not a PrayActivity.
            if (!(activity as PrayActivity).currentIsTemp) {
                val ab = (activity as PrayActivity).aiBanner
                Extensions.showWithAnimation(ab.root, 250, ab.lottieStar, ab.textMid)
            }
        }
    }
}
