/*
 * Placement function: when called with a Compose placement scope, it runs the Measurer's
 * performLayout on that scope for the given measurables.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class DatedVerseLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // performLayout is a member extension of Measurer, so with(measurer) is what brings it
        // into reach.
        with(measurer) { scope.performLayout(measurables) }
    }
}
