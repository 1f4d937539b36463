/*
 * Measure policy that passes every child and the incoming constraints to the shared Measurer. It
 * sizes the layout to the solved width and height. Placement is handed to
 * ConstraintLayoutPlacement with the same measurer and child list, so the measurer's stored
 * results link the two passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class ConstraintLayoutMeasurePolicy(
    private val contentTracker: MutableState<Int?>,
    private val measurer: Measurer,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val optimizationLevel: Int,
    private val remeasureRequester: MutableState<Unit?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Read so that changes of this state trigger a new measure pass.
        contentTracker.value
        // Solves the inline constraint set against the parent constraints and the current layout
        // direction. optimizationLevel is passed through unchanged.
        val measureResult = measurer.performMeasure(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            optimizationLevel
        )
        // Like contentTracker, this value is read only so that a write to remeasureRequester makes
        // this measure run again.
        remeasureRequester.value
        // The placement block reuses the measurer that now holds the sizes just solved. It
        // therefore depends on performMeasure having run first.
        return layout(
            measureResult.width,
            measureResult.height,
            placementBlock = ConstraintLayoutPlacement(measurer, measurables)
        )
    }
}
