/*
 * Constraint block that spans an element across the parent's width and fits it vertically between
 * the parent's top and the top of the given reference.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class LinkAboveReferenceTop(
    val reference: ConstrainedLayoutReference,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(reference.top)
    }
}
