@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Stores the first constraint set directly in both states; once both are set,
 * later constraint sets are sent through the channel instead.
 */
private class TodayApplyConstraints(
    private val scope: ConstraintLayoutScope,
    private val state: MutableState<RawConstraintSet?>,
    private val secondState: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : Function0<Unit> {

    override fun invoke() {
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())

        // Both states must be set; if only one is non-null, both are overwritten.
        if (state.value != null && secondState.value != null) {
            // trySend never suspends; if the channel rejects the set, it is dropped.
            channel.trySend(rawConstraintSet)
        } else {
            state.value = rawConstraintSet
            // Both states end up holding the same instance.
            secondState.value = state.value
        }
    }
}
