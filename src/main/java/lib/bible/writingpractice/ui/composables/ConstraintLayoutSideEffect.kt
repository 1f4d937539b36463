/*
 * Builds a constraint set from a ConstraintLayout scope each time it is invoked, then stores it in
 * two shared state holders or queues it on a channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

internal class ConstraintLayoutSideEffect(
    private val scope: ConstraintLayoutScope,
    private val setHolder: MutableState<RawConstraintSet?>,
    private val appliedHolder: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    // The first constraint set goes straight into the holders; later ones are sent through the channel.
    override fun invoke() {
        val generated = RawConstraintSet(scope.containerObject.clone())
        // If either holder is null, both are reset together to the new set.
        if (setHolder.value == null || appliedHolder.value == null) {
            setHolder.value = generated
            appliedHolder.value = setHolder.value
        } else {
            // trySend never suspends; a full or closed channel drops this set silently.
            channel.trySend(generated)
        }
    }
}
