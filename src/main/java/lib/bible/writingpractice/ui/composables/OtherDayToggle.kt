/*
 * Action that flips the boolean state and sets the constraint set's knownDirty flag, so the
 * constraints are treated as changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class OtherDayToggle(
    private val state: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        state.value = state.value.not()
        constraintSet.knownDirty = true
    }
}
