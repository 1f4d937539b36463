/*
 * Constraint block for a child. Because no bias is set, both edge pairs keep the default 0.5 bias,
 * so the child ends up centred in the parent.
 */
package lib.bible.writingpractice.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// Links all four edges to the parent and prefers a wrap-content width.
private object TodayParentConstraints : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        constrainToParent(scope)
    }

    private fun constrainToParent(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // Preferred wrap content takes the content's width but may shrink when the parent's
            // constraints cannot fit it.
            width = Dimension.preferredWrapContent
        }
    }
}
