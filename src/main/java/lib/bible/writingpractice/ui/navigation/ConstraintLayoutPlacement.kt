/*
 * Placement block that positions each child using the results the Measurer kept from its last
 * measure pass. It is created per measure by ConstraintLayoutMeasurePolicy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : Function1<Placeable.PlacementScope?, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope?) {
        with(measurer) {
            // performLayout is an extension on PlacementScope declared inside Measurer, hence the
            // with block. The scope must be non-null.
            placementScope!!.performLayout(measurables)
        }
    }
}
