/*
 * Pins an element to the parent's end with a 16 dp gap and centres it vertically.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainEndAlignedWithMargin : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            // Because both horizontal sides are linked, the horizontal bias of 1 pushes the
            // element to the end edge. Wrap-content width still shrinks if the content would
            // overflow.
            end.linkTo(parent.end, margin = 16.dp)
            width = Dimension.preferredWrapContent
            horizontalBias = 1f
        }
    }
}
