/*
 * Constraint block that makes the child a square, with a preferred 40dp width and a height matched
 * through a 1:1 ratio. It links all four edges to the parent, which keeps it vertically centred.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object TodayCornerSquare : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainRightSquare(scope)
    }

    private fun constrainRightSquare(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // A bias of 1 pushes the child fully to one side of its horizontal span, instead of
            // the default centring at 0.5.
            horizontalBias = 1f

            width = Dimension.preferredValue(40.dp)
            height = Dimension.ratio("1:1")
        }
    }
}
