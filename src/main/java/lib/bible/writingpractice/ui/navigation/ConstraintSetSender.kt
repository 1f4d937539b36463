/*
 * Snapshots the current constraint layout container as a raw constraint set. On first use it fills
 * both the pending and committed state with that snapshot; once both hold a value, later snapshots
 * are queued on a channel instead. The file suppresses visibility errors so it can reach
 * library-internal members such as the container object and the raw set constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetSender(
    val scope: ConstraintLayoutScope,
    val pending: MutableState<RawConstraintSet?>,
    val committed: MutableState<RawConstraintSet?>,
    val channel: Channel<RawConstraintSet>,
): () -> Unit {
    override fun invoke() {
        val newConstraintSet = RawConstraintSet(
            scope.containerObject.clone()
        )
        if (pending.value != null && committed.value != null) {
            // trySend does not suspend; if the channel is full or closed, this snapshot is
            // dropped.
            channel.trySend(newConstraintSet)
        } else {
            pending.value = newConstraintSet
            // Both states end up holding the same instance.
            committed.value = pending.value
        }
    }
}
