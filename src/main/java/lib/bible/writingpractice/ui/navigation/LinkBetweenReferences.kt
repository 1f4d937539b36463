/*
 * Constraint block that stretches an element across the parent's width and into the vertical gap
 * between one reference's bottom and another reference's top.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LinkBetweenReferences(
    val top: ConstrainedLayoutReference,
    val bottom: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // With anchors on both sides and the default bias, the element is centred vertically in
        // the gap.
        scope.top.linkTo(top.bottom)
        scope.bottom.linkTo(bottom.top)
        // Wrap-content sizing that may shrink to the gap, so the element is never forced past
        // either reference.
        scope.width = Dimension.preferredWrapContent
        scope.height = Dimension.preferredWrapContent
    }
}
