package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import java.time.YearMonth
import kotlinx.collections.immutable.PersistentSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import lib.bible.R
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.ui.util.RotateTransformation

@Composable
fun DatedVerseMonthHeader(
    modifier: Modifier = Modifier,
    isMonthHeaderExpanded: (YearMonth) -> Boolean,
    isDayHeaderExpanded: (DatedVerseModel.Date) -> Boolean,
    month: DatedVerseModel.Month,
    writingHistories: PersistentSet<DatedVerseModel.WritingHistory>,
    onExpandClick: (DatedVerseModel.Month, Boolean) -> Unit,
    onWriteNowClick: (DatedVerseModel.Date, Boolean) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // The dates flow is collected only while the lifecycle is at least STARTED, so the list
        // stays at its last value while the screen is in the background.
        val datedVerses by remember { month.getDates() }.collectAsStateWithLifecycle()
        // Holds the latest predicate passed in, so a new lambda on recomposition takes effect
        // without re-remembering. It is read directly, so isExpanded is recomputed on every
        // composition.
        val isMonthHeaderExpandedState by rememberUpdatedState(isMonthHeaderExpanded)
        val isExpanded = isMonthHeaderExpandedState(month.getYearMonth())

        // Dates paired with the verse status taken from their writing history
        val datedVerseWithVerseStatuses by remember(datedVerses) {
            derivedStateOf {
                // Dates with no matching writing history are dropped. Every counter below and the
                // expanded list cover only dates that have a history entry. An empty history set
                // gives an empty list, so all counts show 0. If several histories match one date,
                // find takes the first one.
                datedVerses.mapNotNull { date ->
                    writingHistories.find { writingHistory -> writingHistory.isToday(date) }?.let { writingHistory ->
                        date.withVerseStatuses(writingHistory.countWrittenCalligraphy)
                    }
                }
            }
        }

        // The current month has no band, title, counters or arrow, only the 24dp spacer below. Its
        // expanded state therefore cannot be toggled from this header.
        if (!month.isCurrentMonth()) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(
                        color = Color(0xFFEAEDF5)
                    )
            )

            Row(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .padding(
                        start = 20.dp,
                        end = 24.dp
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Aligned by baseline so the title column and the collapsed badge share a text
                    // baseline inside the row.
                    Column(
                        modifier = Modifier.alignByBaseline(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            val monthTitle by remember {
                                derivedStateOf {
                                    // YearMonth.toString gives the ISO form: a four-digit year, a
                                    // hyphen and a two-digit month.
                                    month.getYearMonth().toString()
                                }
                            }
                            Text(
                                text = monthTitle,
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF413E4E),
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Medium,
                                ),
                            )
                        }

                        // When expanded, three counters (COMPLETE, INPROGRESS, IDLE) appear under
                        // the title. When collapsed, only the COMPLETE badge beside the title is
                        // shown.
                        if (isExpanded) {
                            Spacer(
                                modifier = Modifier
                                    .height(14.dp)
                            )

                            // IntrinsicSize.Min bounds this row's height to its tallest counter
                            // group. This gives the VerticalDividers, which fill the available
                            // height, a finite height to fill.
                            Row(
                                modifier = Modifier
                                    .height(IntrinsicSize.Min),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                            ) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Only this label auto-sizes, shrinking in steps from 14sp
                                    // down to as little as 1sp to fit. The other two labels keep a
                                    // fixed 14sp.
                                    Text(
                                        text = "완료",
                                        modifier = Modifier.alignByBaseline(),
                                        autoSize = TextAutoSize.StepBased(
                                            minFontSize = 1.sp,
                                            maxFontSize = 14.sp,
                                        ),
                                        style = LocalTextStyle.current.copy(
                                            color = Color(0xFF7B8191),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            lineHeight = 12.sp,
                                        ),
                                    )

                                    Column(
                                        modifier = Modifier.alignByBaseline(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Counts dates whose status is COMPLETE. The producer
                                        // restarts whenever the derived list changes, and
                                        // mapLatest drops a count still running when a newer list
                                        // arrives. It shows 0 until the first result is collected.
                                        // Example: statuses COMPLETE, IDLE, COMPLETE give 2.
                                        val completeCount by produceState(
                                            initialValue = 0,
                                            key1 = datedVerseWithVerseStatuses,
                                        ) {
                                            // stateIn(this) shares the flow in the produceState
                                            // scope, so collection ends when this branch leaves
                                            // composition or the key changes.
                                            snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                                datedVeses.map { datedVerse ->
                                                    datedVerse.getVerseStatus() == VerseStatus.COMPLETE
                                                }.count {
                                                    it
                                                }
                                            }.flowOn(Dispatchers.Main).stateIn(this).collectLatest { value = it }
                                        }
                                        Text(
                                            text = completeCount.toString(),
                                            style = LocalTextStyle.current.copy(
                                                color = Color(0xFF7B8191),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.SemiBold,
                                                lineHeight = 12.sp,
                                            ),
                                        )
                                    }
                                }

                                VerticalDivider(
                                    thickness = 1.dp,
                                    color = Color(0xFFD6DAE4),
                                )

                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(
                                        text = "진행중",
                                        modifier = Modifier.alignByBaseline(),
                                        style = LocalTextStyle.current.copy(
                                            color = Color(0xFF7B8191),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            lineHeight = 12.sp,
                                        ),
                                    )

                                    Column(
                                        modifier = Modifier.alignByBaseline(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Same pipeline as the COMPLETE counter, counting
                                        // INPROGRESS. Example: INPROGRESS, INPROGRESS, COMPLETE
                                        // gives 2.
                                        val inProgressCount by produceState(
                                            initialValue = 0,
                                            key1 = datedVerseWithVerseStatuses,
                                        ) {
                                            snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                                datedVeses.map { datedVerse ->
                                                    datedVerse.getVerseStatus() == VerseStatus.INPROGRESS
                                                }.count {
                                                    it
                                                }
                                            }.flowOn(Dispatchers.Main).stateIn(this).collectLatest { value = it }
                                        }
                                        Text(
                                            text = inProgressCount.toString(),
                                            style = LocalTextStyle.current.copy(
                                                color = Color(0xFF7B8191),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.SemiBold,
                                                lineHeight = 12.sp,
                                            ),
                                        )
                                    }
                                }

                                VerticalDivider(
                                    thickness = 1.dp,
                                    color = Color(0xFFD6DAE4),
                                )

                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(
                                        text = "시작전",
                                        modifier = Modifier.alignByBaseline(),
                                        style = LocalTextStyle.current.copy(
                                            color = Color(0xFF7B8191),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            lineHeight = 12.sp,
                                        ),
                                    )

                                    Column(
                                        modifier = Modifier.alignByBaseline(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Same pipeline again, counting IDLE. The three counters
                                        // always sum to the size of the derived list.
                                        val idleCount by produceState(
                                            initialValue = 0,
                                            key1 = datedVerseWithVerseStatuses,
                                        ) {
                                            snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                                datedVeses.map { datedVerse ->
                                                    datedVerse.getVerseStatus() == VerseStatus.IDLE
                                                }.count {
                                                    it
                                                }
                                            }.flowOn(Dispatchers.Main).stateIn(this).collectLatest { value = it }
                                        }
                                        Text(
                                            text = idleCount.toString(),
                                            style = LocalTextStyle.current.copy(
                                                color = Color(0xFF7B8191),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.SemiBold,
                                                lineHeight = 12.sp,
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }

                    if (!isExpanded) {
                        Spacer(
                            modifier = Modifier
                                .width(10.dp)
                        )

                        // The badge is baseline-aligned with the title column, and its own texts
                        // are baseline-aligned with each other, so the label and number line up.
                        Row(
                            modifier = Modifier
                                .alignByBaseline()
                                .background(
                                    color = Color(0xFFE9E9FE),
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 6.dp, vertical = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // This COMPLETE count is separate from the one in the expanded row.
                            // The two sit under isExpanded and !isExpanded, so only one of them is
                            // composed and collecting at a time.
                            val completeCount by produceState(
                                initialValue = 0,
                                key1 = datedVerseWithVerseStatuses,
                            ) {
                                snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                    datedVeses.map { datedVerse ->
                                        datedVerse.getVerseStatus() == VerseStatus.COMPLETE
                                    }.count {
                                        it
                                    }
                                }.flowOn(Dispatchers.Main).stateIn(this).collectLatest { value = it }
                            }

                            Text(
                                text = "완료",
                                modifier = Modifier.alignByBaseline(),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF6855B1),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 12.sp,
                                ),
                            )

                            Spacer(
                                modifier = Modifier
                                    .width(3.dp)
                            )

                            Text(
                                text = completeCount.toString(),
                                modifier = Modifier.alignByBaseline(),
                                style = LocalTextStyle.current.copy(
                                    color = Color(0xFF6855B1),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    lineHeight = 12.sp,
                                ),
                            )
                        }
                    }
                }

                Column {
                    // The arrow drawable points down when collapsed and is turned 180 degrees when
                    // expanded.
                    val rotationDegree = if (isExpanded) 180f else 0f

                    val context = LocalContext.current
                    // A new ImageRequest is built only when the context or the rotation changes,
                    // so each toggle swaps between two requests.
                    val model = remember(context, rotationDegree) {
                        ImageRequest.Builder(context).data(R.drawable.ic_wrting_practice_plain_arrow_down)
                            .transformations(RotateTransformation(rotationDegree)).build()
                    }

                    AsyncImage(
                        modifier = Modifier
                            .size(14.dp, 8.dp)
                            .clickable {
                                // Passes the state before the click, not the toggled one. The
                                // receiver decides the new value.
                                onExpandClick(month, isExpanded)
                            },
                        model = model,
                        contentDescription = null
                    )
                }
            }
        } else {
            // The current month replaces the 8dp band and title row with a plain 24dp gap above
            // its dates.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp)
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // When collapsed, or when no date has a history entry, this column composes no
            // children.
            if (isExpanded) {
                // Keyed by getId so each date header keeps its own composition state tied to its
                // date when dates are added, removed or reordered.
                datedVerseWithVerseStatuses.fastForEach { datedVerse ->
                    key(datedVerse.getId()) {
                        // The month-level onExpandClick is passed down unchanged. Date headers
                        // receive the same callback type the month arrow uses.
                        DatedVerseDateHeader(
                            modifier = Modifier.fillMaxWidth(),
                            date = datedVerse,
                            isDayHeaderExpanded = isDayHeaderExpanded,
                            onExpandClick = onExpandClick,
                            onWriteNowClick = onWriteNowClick
                        )
                    }
                }
            }
        }
    }
}
