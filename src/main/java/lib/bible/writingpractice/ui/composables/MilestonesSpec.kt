/*
 * Sealed, immutable choice of milestone layout: Default, an Interval with a step and end flag, or
 * explicit Positions.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.runtime.Immutable
import kotlinx.collections.immutable.ImmutableList

@Immutable
sealed interface MilestonesSpec {
  data object Default : MilestonesSpec

  data class Interval(val step: Float, val includeEnd: Boolean = true) : MilestonesSpec

  data class Positions(val positions: ImmutableList<Float>) : MilestonesSpec
}
