/*
 * Constraint block that spans an element across the parent's width and fits it vertically between
 * the given reference's bottom and the parent's bottom.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LinkBelowReferenceBottom(
    val reference: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(reference.bottom)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
