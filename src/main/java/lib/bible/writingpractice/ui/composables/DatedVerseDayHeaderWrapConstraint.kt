/*
 * Links an element to all four parent edges with a preferredWrapContent width, so it wraps its
 * content but shrinks to the parent's width when needed. No bias is set, so it stays centered both
 * ways.
 */
package lib.bible.writingpractice.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object DatedVerseDayHeaderWrapConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainToParentWrap(constrainAs)
    }

    private fun constrainToParentWrap(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.width = Dimension.preferredWrapContent
    }
}
