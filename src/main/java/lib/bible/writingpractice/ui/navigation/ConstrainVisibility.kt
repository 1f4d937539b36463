/*
 * Constraint block that pins an element to all four parent edges and shows it or removes it from
 * layout according to the flag.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

private class ConstrainVisibility(
    val visible: Boolean,
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // A vertical bias of 0 and a horizontal bias of 1 push a smaller element to the top and
        // end corner.
        scope.verticalBias = 0f
        scope.horizontalBias = 1f
        scope.visibility = if (visible) Visibility.Visible else Visibility.Gone
    }
}
