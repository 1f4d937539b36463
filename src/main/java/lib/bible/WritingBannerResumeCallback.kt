/*
 * Callback that resumes a suspended coroutine with Unit, ignoring its string.
 */
package lib.bible

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class WritingBannerResumeCallback(private val continuation: CancellableContinuation<Unit>) : (String) -> Unit {
    override fun invoke(s: String) {
        // Skips a continuation already resumed or cancelled, since resuming it twice would throw.
        if (continuation.isActive) continuation.resume(Unit)
    }
}
