/*
 * Links an element to the parent's top and bottom and sets its width to a fraction of the parent's
 * width.
 */
package lib.bible.writingpractice.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class PercentWidth(private val fraction: Float) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            // With 0.31 on a 400 dp parent, the width is about 124 dp.
            width = Dimension.percent(fraction)
        }
    }
}
