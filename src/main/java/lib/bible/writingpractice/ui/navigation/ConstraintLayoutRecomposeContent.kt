/*
 * Recomposition content of the constraint layout. It resets the scope, rebuilds a packed vertical
 * chain of two references, and emits StreakCard above WritingCalendar, filled from the view model
 * state. It compares the scope's helpersHashCode before and after building the chain. Only when
 * that value changed does it schedule onSideEffect to run after the composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import lib.bible.writingpractice.ui.viewmodel.WritingRecordViewModel
import java.time.YearMonth

class ConstraintLayoutRecomposeContent(
    private val started: MutableState<Unit?>,
    private val scope: ConstraintLayoutScope,
    private val onSideEffect: () -> Unit,
    private val viewModelState: WritingRecordViewModel.State,
    private val onMonthChanged: (YearMonth) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written first, so the shared state is non-null as soon as this content starts composing.
        started.value = Unit
        // Captured before reset and chain creation, so that helpers added or changed in this pass
        // show up as a different hash at the end.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // chainStart is constrained onto StreakCard and chainEnd onto WritingCalendar.
        val (chainStart, chainEnd) = scope.createRefs()
        // Packed keeps the two items together as one group between the parent's top and bottom,
        // rather than spreading them apart.
        scope.createVerticalChain(
            chainStart,
            chainEnd,
            chainStyle = ChainStyle.Packed
        )
        val modifier = with(scope) {
            // The card's top links to the parent and its bottom to the calendar's top, forming the
            // first link of the chain.
            Modifier.constrainAs(chainStart) {
                val top1 = parent.top
                val bottom1 = chainEnd.top

                top.linkTo(top1)
                bottom.linkTo(bottom1)
            }
        }

        StreakCard(
            modifier = modifier,
            currentStreak = viewModelState.currentStreak,
            bestRecord = viewModelState.bestRecord,
            isNewBest = viewModelState.isNewBest
        )

        // The padding adds 12dp above and 30dp below the calendar inside its constrained box.
        val modifier1 = with(scope) {
            Modifier.padding(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 30.dp
            ).constrainAs(
                chainEnd
            ) {
                val top1 = chainStart.bottom
                val bottom1 = parent.bottom

                top.linkTo(top1)
                bottom.linkTo(bottom1)
            }
        }

        // The month callback is remembered with onMonthChanged as its key. The calendar therefore
        // gets the same lambda instance until a new callback is passed in.
        WritingCalendar(
            modifier = modifier1,
            month = viewModelState.selectedYearMonth,
            date = viewModelState.today,
            writtenDates = viewModelState.writingDates,
            onMonthChange = remember<(YearMonth) -> Unit>(onMonthChanged) {
                { yearMonth -> onMonthChanged(yearMonth) }
            }
        )

        // Helpers changed during this composition, so the constraints must be rebuilt.
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers onSideEffect until this composition has been applied.
            SideEffect(onSideEffect)
        }
    }
}
