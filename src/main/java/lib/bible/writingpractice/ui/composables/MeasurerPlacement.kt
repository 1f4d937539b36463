/*
 * Places a layout's children by handing the placement scope and measurables to the given Measurer.
 * The suppression allows the call to its performLayout.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class MeasurerPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        // The placement scope becomes the receiver, so performLayout runs inside that scope.
        with(measurer) { scope.performLayout(measurables) }
    }
}
