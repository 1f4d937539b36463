/*
 * Links an element to all four parent edges and uses biases to pin it to the top-end corner:
 * verticalBias 0f puts all the slack below it, and horizontalBias 1f puts all the slack at the
 * start. No width or height is set.
 */
package lib.bible.writingpractice.ui.composables

import androidx.constraintlayout.compose.ConstrainScope

object DatedVerseDayHeaderBiasedConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainBiasedToParent(constrainAs)
    }

    private fun constrainBiasedToParent(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.verticalBias = 0f
        constrainAs.horizontalBias = 1f
    }
}
