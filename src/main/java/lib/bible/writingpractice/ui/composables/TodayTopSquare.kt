package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Square of preferred 80dp width, centered horizontally and pinned to the top of the parent.
private object TodayTopSquare : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainTopSquare(scope)
    }

    private fun constrainTopSquare(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // Bias 0 replaces the default centering between the vertical links, so the square sits
            // at the top.
            verticalBias = 0f

            width = Dimension.preferredValue(80.dp)
            // Height follows width: 80dp wide gives 80dp tall.
            height = Dimension.ratio("1:1")
        }
    }
}
