/*
 * Measure policy that measures the children through a ConstraintLayout Measurer, using the
 * captured constraint set and optimization level. It reports the size the Measurer computed and
 * hands placement to OtherDayPlacementBlock, which asks the same Measurer to position those
 * children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class OtherDayMeasurePolicy(
    private val contentTracker: MutableState<*>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequesterState: MutableState<*>,
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Reading this state inside measure subscribes the layout to it, so a change to the
        // tracked content triggers a new measure pass.
        contentTracker.value
        val measureResult =
            measurer.performMeasure(
                constraints,
                layoutDirection,
                constraintSet,
                measurables,
                optimizationLevel,
            )
        // This read also subscribes the layout, so a later write to this state requests another
        // measure.
        remeasureRequesterState.value
        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = OtherDayPlacementBlock(measurer, measurables),
        )
    }
}
