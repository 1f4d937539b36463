/*
 * Composes one day header as the content of a ConstraintLayout whose scope, constraint-set states
 * and channel come from the caller. Each composition resets the shared scope and creates two refs.
 * It then places a clickable Column holding a nested inline ConstraintLayout and a Box holding a
 * status label. Once the composition is applied, it hands a new constraint set to the caller's
 * states or channel. The nested layout is wired by hand: a Measurer, its own scope, a measure
 * policy, a toggle and a content object share the contentTracker and remeasureRequester states.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import java.time.LocalDate
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.WritingDateStatus

internal class DatedVerseOtherDayHeaderContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val constraintScope: ConstraintLayoutScope,
    private val setChannel: Channel<RawConstraintSet>,
    private val firstSet: MutableState<RawConstraintSet?>,
    private val secondSet: MutableState<RawConstraintSet?>,
    private val isExpandedState: State<Boolean>,
    private val date: DatedVerseModel.Date,
    private val onToggle: (LocalDate, Boolean) -> Unit,
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // This write runs on every composition of this content. Whether readers of the trigger are
        // notified depends on the equality policy chosen where that state was created.
        recomposeTrigger.value = Unit
        // Only the first composition moves the source off Unknown; a source already set to
        // something else is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the shared scope before the refs are made again, so this composition's refs and
        // constraints start fresh instead of adding to those of the previous one.
        constraintScope.reset()
        // Two refs: the first anchors the header column and the second the status pill. They must
        // be the ones passed to constrainAs below.
        val (headerColumn, datePill) = constraintScope.createRefs()
        Column(
            modifier = Modifier.then(
                with(constraintScope) {
                    Modifier.constrainAs(
                        headerColumn,
                        DatedVerseDayHeaderWrapConstraint,
                    )
                }
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val clickableModifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(isExpandedState, date, onToggle) {
                        // Remembered per State object, date and callback. Because the State itself
                        // is passed, a change of its value alone does not rebuild the toggle.
                        DatedVerseDayHeaderExpandToggle(
                            date = date,
                            onExpand = onToggle,
                            expanded = isExpandedState,
                        )
                    },
                )
            // Nested inline ConstraintLayout, spelled out
            val density = LocalDensity.current
            // Remembered without keys, so the Measurer keeps the density read at the first
            // composition.
            val measurer = remember { Measurer(density) }
            val layoutScope = remember { ConstraintLayoutScope() }
            val remeasureRequester = remember { mutableStateOf(false) }
            val constraintSetForInlineDsl = remember { ConstraintSetForInlineDsl(layoutScope) }
            // With neverEqualPolicy, each write of Unit counts as a change: writing Unit twice
            // notifies readers twice, even though the value never differs.
            val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
            // The literal key never changes, so the policy is rebuilt only for a new measurer. The
            // same 0x101 is passed as the optimization level.
            val measurePolicy = remember(measurer, 0x101) {
                OtherDayMeasurePolicy(
                    contentTracker = contentTracker,
                    measurer = measurer,
                    constraintSet = constraintSetForInlineDsl,
                    optimizationLevel = 0x101,
                    remeasureRequesterState = remeasureRequester,
                )
            }
            // Shares remeasureRequester with the measure policy, which links a change of the
            // layout's helpers to remeasuring.
            val onLayoutRecompose = remember {
                OtherDayToggle(
                    state = remeasureRequester,
                    constraintSet = constraintSetForInlineDsl,
                )
            }
            // Rebuilt only when the measurer changes; it is applied below with mergeDescendants
            // off.
            val semanticsProperties = remember(measurer) { OtherDayDesignInfo(measurer) }
            // MultiMeasureLayout lets the measure policy measure a child more than once in a
            // single pass.
            MultiMeasureLayout(
                modifier = clickableModifier
                    .semantics(mergeDescendants = false, properties = semanticsProperties),
                content = remember(date) {
                    // The content object is remembered per date only, and the expanded state goes
                    // in as a State. The let wraps it in a fresh lambda on each composition that
                    // simply calls it.
                    DayHeaderConstraintLayoutContent(
                        state = contentTracker,
                        scope = layoutScope,
                        sideEffect = onLayoutRecompose,
                        date = date,
                        expandedState = isExpandedState,
                    )
                }.let { layoutContent -> { layoutContent() } },
                measurePolicy = measurePolicy,
            )
        }
        // The pill box sits on the second ref with the biased constraint, and its content is
        // aligned to the top start.
        Box(
            modifier = Modifier.then(
                with(constraintScope) {
                    Modifier.constrainAs(
                        datePill,
                        DatedVerseDayHeaderBiasedConstraint,
                    )
                }
            ),
            contentAlignment = Alignment.TopStart,
        ) {
            // All three statuses are matched. In progress and idle draw a filled pill rounded by
            // 14dp at the bottom-start corner only, while completed draws bare text.
            when (date.status) {
                WritingDateStatus.InProgress -> {
                    Text(
                        text = "진행중",
                        modifier = Modifier
                            .then(
                                Modifier.background(
                                    color = Color(0xFFD53DF6),
                                    shape = RoundedCornerShape(
                                        bottomStart = 14.dp,
                                        bottomEnd = 0.dp,
                                        topStart = 0.dp,
                                        topEnd = 0.dp,
                                    ),
                                )
                            )
                            .padding(
                                start = 12.dp,
                                top = 10.dp,
                                end = 14.dp,
                                bottom = 8.dp,
                            ),
                        style = LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }

                WritingDateStatus.Idle -> {
                    // Uses the same pill shape and padding as the in-progress case, but the fill
                    // is a two-color linear gradient and the text is centered.
                    Text(
                        text = "시작전",
                        modifier = Modifier
                            .then(
                                Modifier.background(
                                    brush = Brush.linearGradient(
                                        colors = listOf(
                                            Color(0xFF662CFF),
                                            Color(0xFF1AABFF),
                                        ),
                                    ),
                                    shape = RoundedCornerShape(
                                        bottomStart = 14.dp,
                                        bottomEnd = 0.dp,
                                        topStart = 0.dp,
                                        topEnd = 0.dp,
                                    ),
                                )
                            )
                            .padding(
                                start = 12.dp,
                                top = 10.dp,
                                end = 14.dp,
                                bottom = 8.dp,
                            ),
                        style = LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                    )
                }

                WritingDateStatus.Completed -> {
                    // This case has no background; the 18dp top and end padding alone insets the
                    // label inside its box.
                    Text(
                        text = "완료",
                        modifier = Modifier.padding(top = 18.dp, end = 18.dp),
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF662CFF),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                }
            }
        }
        // SideEffect runs after this composition is applied, so the update sees the constraints
        // declared above. It is remembered per scope and channel; the set states are passed in but
        // are not keys.
        SideEffect(
            remember(constraintScope, setChannel) {
                DatedVerseLayoutSetUpdate(constraintScope, firstSet, secondSet, setChannel)
            }
        )
    }
}
