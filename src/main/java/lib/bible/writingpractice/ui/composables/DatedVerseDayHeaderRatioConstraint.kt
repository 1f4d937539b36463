/*
 * Pins a box to the parent's top-end corner with biases 0f and 1f, asks for a 96.dp width and
 * derives the height from the 96:90 ratio. With preferredValue, the width can shrink in a narrower
 * parent, and the height follows it: 96.dp wide gives 90.dp tall.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DatedVerseDayHeaderRatioConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainRatioBox(constrainAs)
    }

    private fun constrainRatioBox(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.preferredValue(96.dp)
        constrainAs.height = Dimension.ratio("96:90")
        constrainAs.verticalBias = 0f
        constrainAs.horizontalBias = 1f
    }
}
