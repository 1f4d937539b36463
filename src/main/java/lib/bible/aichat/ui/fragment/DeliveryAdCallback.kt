/*
 * Resumes the coroutine that waits on an ad callback and ignores the ad type.
 */
package lib.bible.aichat.ui.fragment

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DeliveryAdCallback(
    private val cont: CancellableContinuation<Unit>,
) : (String?) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") type: String?) {
        // Only an active continuation is resumed, so a repeated callback does nothing.
        if (cont.isActive) {
            cont.resume(Unit)
        }
    }
}
