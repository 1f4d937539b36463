/*
 * Callback that inverts a boolean state and sets the inline constraint set's knownDirty flag. Both
 * writes happen on every call, in that order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class ConstraintLayoutToggle(
    private val state: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        state.value = !state.value
        // Set on each toggle, whether the state flipped to true or to false.
        constraintSet.knownDirty = true
    }
}
