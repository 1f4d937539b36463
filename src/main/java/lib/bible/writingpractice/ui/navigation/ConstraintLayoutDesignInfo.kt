/*
 * Semantics block that sets the shared Measurer as the layout's design-info provider. It runs
 * against whichever semantics receiver the modifier supplies.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class ConstraintLayoutDesignInfo(
    private val measurer: Measurer
) : Function1<SemanticsPropertyReceiver?, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver?) {
        // The receiver must be non-null, because the !! throws otherwise.
        semanticsPropertyReceiver!!.designInfoProvider = measurer
    }
}
