/*
 * Constrains a fixed 14 by 8 dp element to all four parent edges, with 18.dp top and start margins
 * and a 20.dp end margin. Its horizontalBias of 1f pushes it to the end side, 20.dp from the
 * parent's end. With no vertical bias set, it is centered in the space below the top margin.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DatedVerseDayHeaderBadgeConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainBadgeSized(constrainAs)
    }

    private fun constrainBadgeSized(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 18.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 18.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 20.dp)
        constrainAs.horizontalBias = 1f
        constrainAs.width = Dimension.value(14.dp)
        constrainAs.height = Dimension.value(8.dp)
    }
}
