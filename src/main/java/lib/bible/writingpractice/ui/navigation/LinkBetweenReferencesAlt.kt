/*
 * Constraint block that places an element horizontally across the parent and vertically in the
 * span from the upper reference's bottom to the lower reference's top.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class LinkBetweenReferencesAlt(
    val top: ConstrainedLayoutReference,
    val bottom: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Anchoring both vertical edges centres the element between the two references at the
        // default bias.
        scope.top.linkTo(top.bottom)
        scope.bottom.linkTo(bottom.top)
        // Each dimension follows the content but yields to the constraints when the gap or parent
        // width is smaller.
        scope.width = Dimension.preferredWrapContent
        scope.height = Dimension.preferredWrapContent
    }
}
