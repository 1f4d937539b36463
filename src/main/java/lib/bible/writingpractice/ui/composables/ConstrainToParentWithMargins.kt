/*
 * Centres an element inside the parent with 16 dp margins on three sides and 14 dp at the bottom.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainToParentWithMargins : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = 16.dp)
            bottom.linkTo(parent.bottom, margin = 14.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // Wrap-content width narrows to fit between the 16 dp start and end margins rather
            // than overflowing them.
            width = Dimension.preferredWrapContent
        }
    }
}
