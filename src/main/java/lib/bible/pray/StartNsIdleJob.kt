/*
 * Waits until the fragment is resumed, then launches the delayed banner and stores its job in
 * nsIdleJob.
 */
package lib.bible.pray

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

private inline suspend fun PrayMainFragment.startNsIdleJob() {
    this@startNsIdleJob.lifecycle.withResumed {
        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed.
        nsIdleJob = viewLifecycleOwner.lifecycleScope.launch {
            showAiBannerDelayed()
        }
    }
}
