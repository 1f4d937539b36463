/*
 * Waits for the fragment's first view lifecycle owner, runs requestDeliveryPrompt in that owner's
 * lifecycle scope, and suspends until that job finishes.
 */
package lib.bible.aichat.ui.fragment

import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal suspend fun AnswerFragment.observeDeliveryPrompt() {
    viewLifecycleOwnerLiveData.asFlow()
        .first()
        .lifecycleScope
        .launch {
            requestDeliveryPrompt()
        }
        .join()
}
