/*
 * Anchors a label to the parent with the same 18.dp top and start margins and 20.dp end margin as
 * the badge constraint. preferredWrapContent lets the label wrap its text but shrink to fit
 * between the margins. With no bias set, it is centered in that space.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DatedVerseDayHeaderDayLabelConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainDayLabel(constrainAs)
    }

    private fun constrainDayLabel(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top, margin = 18.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start, margin = 18.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, margin = 20.dp)
        constrainAs.width = Dimension.preferredWrapContent
    }
}
