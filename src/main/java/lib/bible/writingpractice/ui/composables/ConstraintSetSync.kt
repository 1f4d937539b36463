/*
 * Turns the constraints a scope holds into a standalone snapshot and routes it to one of two
 * destinations, based on whether both state holders are already filled. The file-level suppression
 * gives access to the scope's container object and to RawConstraintSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

// Seeds both states with the first constraint set; later sets are sent through the channel.
internal class ConstraintSetSync(
    private val scope: ConstraintLayoutScope,
    private val firstSet: MutableState<RawConstraintSet?>,
    private val secondSet: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // The container is cloned so that a later reset of the scope does not change this
        // snapshot.
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // Both states must be non-null for the channel to be used. If either one is null, both are
        // overwritten with this same snapshot.
        if (firstSet.value != null && secondSet.value != null) {
            // trySend does not suspend, so it can be called from this non-suspending side effect.
            channel.trySend(constraintSet)
        } else {
            firstSet.value = constraintSet
            secondSet.value = firstSet.value
        }
    }
}
