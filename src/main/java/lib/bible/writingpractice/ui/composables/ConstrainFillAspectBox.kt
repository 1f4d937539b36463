/*
 * Places a box at the parent's top-end corner, 96 dp wide where space allows. Its height is set by
 * the 96:90 ratio.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainFillAspectBox : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            verticalBias = 0f
            horizontalBias = 1f
            // The preferred width gives way to tighter constraints, and the ratio then sets the
            // height. At 96 dp the height is 90 dp; at 80 dp it is 75 dp.
            width = Dimension.preferredValue(96.dp)
            height = Dimension.ratio("96:90")
        }
    }
}
