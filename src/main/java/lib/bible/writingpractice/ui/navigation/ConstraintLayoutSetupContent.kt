/*
 * First-composition content of the constraint layout. It marks the composition source as Content
 * when it is still Unknown. It then resets the scope, builds the same packed vertical chain of
 * StreakCard above WritingCalendar from the view model state, and finally registers a
 * ConstraintLayoutSideEffect. That side effect is built from the scope, the two raw constraint-set
 * states and the channel, and is run after each applied composition of this content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import lib.bible.writingpractice.ui.composables.ConstraintLayoutSideEffect
import lib.bible.writingpractice.ui.viewmodel.WritingRecordViewModel
import java.time.YearMonth

internal class ConstraintLayoutSetupContent(
    private val started: MutableState<Unit?>,
    private val source: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val chainState: MutableState<RawConstraintSet?>,
    private val flagState: MutableState<RawConstraintSet?>,
    private val viewModelState: WritingRecordViewModel.State,
    private val onMonthChanged: (YearMonth) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Written before anything else, so the shared state is non-null once this content begins
        // composing.
        started.value = Unit
        // Only an Unknown source is replaced, so a source already set to another value is kept.
        if (source.value == CompositionSource.Unknown) {
            source.value = CompositionSource.Content
        }
        // reset clears references and helpers from any earlier pass before the refs and the chain
        // are created again.
        scope.reset()
        // chainStart goes to StreakCard and chainEnd to WritingCalendar.
        val (chainStart, chainEnd) = scope.createRefs()
        scope.createVerticalChain(
            chainStart,
            chainEnd,
            chainStyle = ChainStyle.Packed
        )
        // The card links its top to the parent's top and its bottom to the calendar's top.
        val modifier = with(scope) {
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

        // 12dp of top padding and 30dp of bottom padding surround the calendar inside its
        // constrained box.
        val modifier1 = with(scope) {
            Modifier.padding(
                start = 0.dp,
                top = 12.dp,
                end = 0.dp,
                bottom = 30.dp
            ).constrainAs(
                chainEnd
            ) {
                // The calendar's top follows the card's bottom and its bottom links to the
                // parent's bottom, closing the chain.
                val top1 = chainStart.bottom
                val bottom1 = parent.bottom

                top.linkTo(top1)
                bottom.linkTo(bottom1)
            }
        }

        WritingCalendar(
            modifier = modifier1,
            month = viewModelState.selectedYearMonth,
            date = viewModelState.today,
            writtenDates = viewModelState.writingDates,
            onMonthChange = remember<(YearMonth) -> Unit>(onMonthChanged) {
                { yearMonth -> onMonthChanged(yearMonth) }
            }
        )

        // Created once per scope and channel pair. Later compositions reuse this instance together
        // with the chainState and flagState captured when it was first built.
        val pass = remember(scope, channel) {
            ConstraintLayoutSideEffect(
                scope,
                chainState,
                flagState,
                channel
            )
        }
        // Unlike the recomposition content, this schedules the side effect after every applied
        // composition rather than only when helpers change.
        SideEffect(pass)
    }
}
