/*
 * Links an element to the parent's top and bottom and sets its width to a fixed fraction of the
 * parent's width.
 */
package lib.bible.writingpractice.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * The fraction is a share of the parent. For example, 0.44 on a 400 dp parent gives about 176 dp.
 */
internal class ChainPercentWidth(private val fraction: Float) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.percent(fraction)
        }
    }
}
