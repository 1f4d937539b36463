/*
 * Centres an element vertically, sizes its width from its content, and makes its height equal to
 * that width.
 */
package lib.bible.writingpractice.ui.composables

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object SquareWrapWidth : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            width = Dimension.preferredWrapContent
            // The 1:1 ratio takes the height from the resolved width. A 74 dp wide child comes out
            // 74 by 74 dp.
            height = Dimension.ratio("1:1")
        }
    }
}
