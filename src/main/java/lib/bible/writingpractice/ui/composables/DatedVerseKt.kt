/*
 * Compose UI for the writing-practice list of dated verses. DatedVerseMonthHeader collects a
 * month's dates from month.dates and recomputes each verse status and day status from the
 * writingHistories id set through withVerseStatuses. While the month is expanded, it emits one
 * DatedVerseDateHeader per day, and that header uses SubcomposeLayout to stack a badge over a
 * card. DatedVerseDayHeaderContentForToday is today's card: it summarises the first two verses and
 * the completed share, and it lists DatedVerseItem rows when expanded. None of these composables
 * stores expansion; they read it from caller predicates and change it only through callbacks, and
 * every callback today's card makes is preceded by an event log.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DropShadowScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.offset
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjuster
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import lib.bible.R
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.util.RotateTransformation
import lib.page.core.util.EventLogger

/**
 * Card for today's date. Its header shows the date, the first two verse references, the completed
 * share with a progress bar, an expand arrow and, when every verse is completed, a stamp. When
 * expanded, a DatedVerseItem per verse follows, and a full-width bar at the bottom starts writing.
 * Expansion is read as isExpanded(date) on each recomposition and changed only by asking
 * onExpandClick, so the arrow and the list change only after the caller's predicate returns the
 * new value.
 */
@Composable
fun DatedVerseDayHeaderContentForToday(
    datedVerseModel: DatedVerseModel.Date,
    isExpanded: (date: LocalDate) -> Boolean,
    onExpandClick: (date: LocalDate, expanded: Boolean) -> Unit,
    onVerseClick: (content: VerseContent, date: LocalDate) -> Unit,
) {
    // One remembered 16.dp shape is shared by the shadow, the white fill and the clip;
    // drawStatusBorder uses the same radius. In this chain the shadow is drawn outside the bounds,
    // then the fill, then the border over the fill. The border comes before the clip, and its
    // half-stroke inset already keeps it inside the bounds.
    val shape = remember { RoundedCornerShape(16.dp) }
    Column(
        modifier = Modifier
            .dropShadow(shape) { datedVerseShadow() }
            .background(color = Color.White, shape = shape)
            // The border takes the colours of the day's status, like the bottom bar.
            .drawBehind { drawStatusBorder(datedVerseModel) }
            .clip(shape)
            .fillMaxWidth(),
    ) {
        // This is a single State whose value is replaced on every recomposition. The header's
        // click lambda holds the State, not a copied Boolean, so at tap time onExpandToggleClick
        // reads the latest isExpanded result even if the lambda was created earlier.
        val expandedState = rememberUpdatedState(isExpanded(datedVerseModel.date))
        val expanded by expandedState

        // First verse that has not been written yet
        val writingContent = remember(datedVerseModel.verses) {
            // Null when no verse is Idle, for example when every verse is completed or the list is
            // empty. The bottom bar passes it to onWriteTodayClick, which ignores a null.
            datedVerseModel.verses.firstOrNull { it.status == WritingVerseStatus.Idle }
        }

        Spacer(Modifier.height(20.dp))

        // The whole header area, not just the arrow, is the tap target for expanding and
        // collapsing.
        ConstraintLayout(
            modifier = Modifier
                .clickable {
                    // Logs and requests the opposite state. The parent decides through the
                    // callback, and this header only reads it back via `isExpanded`.
                    onExpandToggleClick(datedVerseModel, onExpandClick, expandedState)
                }
                .padding(start = 18.dp, end = 20.dp)
                .fillMaxWidth()
        ) {
            // all() is true for an empty list, so a day with no verses also counts as all
            // completed and shows the stamp.
            val isAllCompleted = remember(datedVerseModel.verses) {
                datedVerseModel.verses.all { it.status == WritingVerseStatus.Completed }
            }

            // The arrow and the stamp are both pinned to the top end. The stamp comes later in the
            // layout, so when it is present it is drawn over the arrow.
            val (infoRef, arrowRef, stampRef) = createRefs()

            // This row is linked only at its top and start; nothing at its end keeps it clear of
            // the arrow or the stamp.
            Row(
                modifier = Modifier.constrainAs(infoRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Remembered without a key, so the string is built on the first
                        // composition of this slot and reused afterwards. The pattern gives a
                        // two-digit month and day, then the short day-of-week name in the default
                        // locale.
                        val dateText = remember {
                            datedVerseModel.date.format(
                                DateTimeFormatter.ofPattern("MM.dd (E)")
                            )
                        }

                        Text(
                            text = dateText,
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF222222),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        )

                        Spacer(Modifier.width(8.dp))

                        Text(
                            text = "TODAY",
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF662CFF),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))

                    Column(
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Keyed on the first verse, so the label is rebuilt only when that verse
                        // changes. It reads "bookTitle chapter, verse", for example chapter 3,
                        // verse 16 gives "… 3, 16"; a verse without them (-1) shows only its title.
                        // It is empty when there is no verse.
                        val firstVerseText = remember(datedVerseModel.verses.getOrNull(0)) {
                            val verse = datedVerseModel.verses.getOrNull(0)
                            buildAnnotatedString {
                                if (verse != null) {
                                    append(verse.bookTitle)
                                }
                                if (verse != null && verse.chapter != -1 && verse.verse != -1) {
                                    append(" ")
                                    append(verse.chapter.toString())
                                    append(", ")
                                    append(verse.verse.toString())
                                } else {
                                    append("")
                                }
                            }
                        }

                        // The sizes come from dp converted to sp. The conversion divides by the
                        // current font scale, so the text renders at 14.dp whatever the system
                        // font size. Line height equals the font size, and trimming the first
                        // line's top removes the extra space above it.
                        Text(
                            text = firstVerseText,
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF222222),
                                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                                fontWeight = FontWeight.Normal,
                                lineHeight = with(LocalDensity.current) { 14.dp.toSp() },
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                                lineHeightStyle = LineHeightStyle(
                                    alignment = LineHeightStyle.Alignment.Center,
                                    trim = LineHeightStyle.Trim.FirstLineTop,
                                ),
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(6.dp))

                    Column(
                        verticalArrangement = Arrangement.Center
                    ) {
                        // Reference of the second verse, keyed on that element so it is rebuilt
                        // when it changes. It is empty when the day has fewer than two verses.
                        val secondVerseText = remember(datedVerseModel.verses.getOrNull(1)) {
                            val verse = datedVerseModel.verses.getOrNull(1)
                            buildAnnotatedString {
                                if (verse != null) {
                                    append(verse.bookTitle)
                                    append(" ")
                                    append(verse.chapter.toString())
                                    append(", ")
                                    append(verse.verse.toString())
                                } else {
                                    append("")
                                }
                            }
                        }

                        Text(
                            text = secondVerseText,
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF222222),
                                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                                fontWeight = FontWeight.Normal,
                                lineHeight = with(LocalDensity.current) { 14.dp.toSp() },
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            )
                        )
                    }

                    Spacer(modifier = Modifier.height(15.dp))

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Fraction of the day's verses whose status is Completed, from 0 to 1. An
                        // empty list gives 0 instead of dividing by zero. For example, 1 of 3
                        // completed gives 0.333…, and 2 of 3 gives 0.666….
                        val percentage = remember(datedVerseModel.verses) {
                            val total = datedVerseModel.verses.size
                            if (total == 0) {
                                0f
                            } else {
                                datedVerseModel.verses.count { it.status == WritingVerseStatus.Completed }.toFloat() / total
                            }
                        }

                        // Whole percent for the label: 0.333… becomes 33 and 0.666… becomes 67.
                        // roundToInt rounds a half up, so 0.125 gives 12.5, which becomes 13.
                        val percent = remember(percentage) {
                            (100f * percentage).roundToInt()
                        }

                        // The label uses the accent colour from 1% upward and grey at 0%.
                        Text(
                            text = "$percent%",
                            style = LocalTextStyle.current.copy(
                                color = if (percent > 0) Color(0xFF7658F0) else Color(0xFF959AA6),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        // The bar receives the unrounded fraction through a lambda, so the bar and
                        // the label can differ by rounding. The spec is
                        // MilestonesSpec.Interval(0.2f) and the stroke is 6.dp.
                        MilestoneProgressBar(
                            Modifier.weight(1f),
                            { percentage },
                            MilestonesSpec.Interval(0.2f),
                            Color(0xFF7658F0),
                            Color(0xFFF5F7FB),
                            strokeWidth = 6.dp,
                        )
                    }
                }
            }

            // Expand arrow, pinned to the top end of the header.
            Box(
                modifier = Modifier.constrainAs(arrowRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            ) {
                // The rotation is 180 degrees when expanded and 0 otherwise. The request is
                // remembered per context and rotation, so each toggle builds a new ImageRequest,
                // and AsyncImage loads the drawable again with the new RotateTransformation.
                val rotation = if (expanded) 180f else 0f
                val context = LocalContext.current
                val request = remember(context, rotation) {
                    ImageRequest.Builder(context)
                        .data(R.drawable.btn_writing_practice_arrow_down)
                        .transformations(RotateTransformation(rotation))
                        .build()
                }

                AsyncImage(
                    model = request,
                    contentDescription = null,
                )
            }

            // The stamp is shown only when isAllCompleted is true, which includes a day with no
            // verses.
            if (isAllCompleted) {
                AsyncImage(
                    model = R.drawable.img_writing_practice_stamp_today_complete,
                    contentDescription = "완료도장",
                    modifier = Modifier.constrainAs(stampRef) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // The divider and the verse list exist only while expanded. Collapsing removes them from
        // the composition, along with any state remembered inside the items.
        if (expanded) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .fillMaxWidth(),
                thickness = 2.dp,
                color = Color(0xFFF5F7FB),
            )

            Spacer(modifier = Modifier.height(20.dp))

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Each item is keyed by verse id and date, so remembered state follows the verse
                // when the list reorders instead of staying at an index. The index passed on is
                // the verse's position in this day's list.
                datedVerseModel.verses.fastForEachIndexed { index, verse ->
                    key("${verse.id}@${datedVerseModel.date}") {
                        // True only for the verse equal to writingContent, which is the first Idle
                        // verse. When writingContent is null, no item is highlighted.
                        val isWriting = remember(writingContent, verse) {
                            writingContent == verse
                        }

                        // The highlighted item gets a zIndex of 99 because its hand-touch
                        // animation is offset below its own bounds. The raised zIndex makes the
                        // animation draw over the next item instead of under it.
                        DatedVerseItem(
                            Modifier
                                .zIndex(if (isWriting) 99f else 0f)
                                .clickable {
                                    // Logs the open event with this index before calling
                                    // onVerseClick.
                                    onDateOpenClick(verse, datedVerseModel, index, onVerseClick)
                                },
                            verse,
                            isWriting,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
        }

        // Fill for the bottom bar, chosen by day status, using the same colour pairs as
        // drawStatusBorder. These gradients use the default start and end, running from the bar's
        // top-left to its bottom-right, while the border's gradients run left to right.
        val brush = when (datedVerseModel.status) {
            WritingDateStatus.InProgress -> {
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFCA0CF4),
                        Color(0xFF7658F0),
                    )
                )
            }

            WritingDateStatus.Idle -> {
                Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF662CFF),
                        Color(0xFF1AABFF),
                    )
                )
            }

            WritingDateStatus.Completed -> {
                SolidColor(Color(0xFF6855B1))
            }
        }

        // The whole bar is the tap target, and it opens the first Idle verse. A completed day, or
        // one with no Idle verse, ignores the tap.
        Row(
            modifier = Modifier
                .background(
                    brush = brush
                )
                .clickable(
                    onClick = {
                        onWriteTodayClick(writingContent, datedVerseModel, onVerseClick)
                    }
                )
                .padding(vertical = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Completed shows the completion icon and label; every other status shows the write
            // icon and label.
            when (datedVerseModel.status) {
                WritingDateStatus.Completed -> {
                    AsyncImage(
                        contentDescription = null,
                        model = R.drawable.ic_writing_practice_complete,
                        modifier = Modifier
                            .size(width = 16.dp, height = 11.dp)
                    )

                    Spacer(Modifier.width(6.dp))

                    Text(
                        text = "완료",
                        style = LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = (-0.05).em,
                        )
                    )
                }

                else -> {
                    AsyncImage(
                        contentDescription = null,
                        model = R.drawable.ic_writing_practice_write,
                        modifier = Modifier.size(size = 20.dp)
                    )

                    Spacer(Modifier.width(6.dp))

                    Text(
                        text = "바로쓰기",
                        style = LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = (-0.05).em,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Handles a tap on a verse item. It logs one of two events, chosen by whether the verse is
 * Completed; each event carries the day as yyMMdd and the item's index. It then always calls
 * onClick with the verse and the date. For example, a tap on the second item of a day logs
 * item_index 1.
 */
private fun onDateOpenClick(
    verseContent: VerseContent,
    date: DatedVerseModel.Date,
    verseIndex: Int,
    onClick: (VerseContent, LocalDate) -> (Unit),
) {
    if (verseContent.status == WritingVerseStatus.Completed) {
        EventLogger.sendEventLog(
            "writedate_click_end_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
                "item_index" to verseIndex,
            )
        )
    } else {
        EventLogger.sendEventLog(
            "writedate_click_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
                "item_index" to verseIndex,
            )
        )
    }
    // Reached for completed and unfinished verses alike; the status only picks the event name.
    onClick(verseContent, date.date)
}

/**
 * Handles a tap on the bottom bar. When there is no Idle verse, or the day's status is Completed,
 * it returns without logging or calling back. Otherwise it logs the write event with the day as
 * yyMMdd and opens the given verse, which is the first Idle one.
 */
private fun onWriteTodayClick(
    verseContent: VerseContent?,
    date: DatedVerseModel.Date,
    onClick: (VerseContent, LocalDate) -> (Unit),
) {
    if (verseContent == null || date.status == WritingDateStatus.Completed) {
        return
    } else {
        EventLogger.sendEventLog(
            "writedate_click_write_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
            )
        )
    }
    onClick(verseContent, date.date)
}

/**
 * Reads the State at call time, so onExpandToggleClick sees the value from the latest
 * recomposition.
 */
private fun isExpanded(
    isExpanded: State<Boolean>,
): Boolean {
    return isExpanded.value
}

/**
 * Toggles today's card. It logs the expand event when the card is collapsed and the collapse event
 * when it is expanded, then asks onToggle for the opposite of the current value. Both reads happen
 * inside one click handler with no recomposition between them, so they see the same value:
 * collapsed (false) logs expand and requests true.
 */
private fun onExpandToggleClick(
    date: DatedVerseModel.Date,
    onToggle: (LocalDate, Boolean) -> Unit,
    isExpanded: State<Boolean>,
) {
    if (!isExpanded(isExpanded)) {
        EventLogger.sendEventLog(
            "writedate_click_expand_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
            )
        )
    } else {
        EventLogger.sendEventLog(
            "writedate_click_collapse_today", bundleOf(
                "yymmdd" to date.date.format(DateTimeFormatter.ofPattern("yyMMdd")),
            )
        )
    }
    onToggle(date.date, !isExpanded(isExpanded))
}

// Drop shadow settings for the dated verse card.
private fun DropShadowScope.datedVerseShadow() {
    // Zero spread and zero offset give an even 20.dp blur on every side. The radius is converted
    // to pixels with this scope's density.
    alpha = 0.8f
    radius = 20.dp.toPx()
    spread = 0f
    offset = Offset(0f, 0f)
    color = Color(0xFFDADBEA)
}

// Draws the card border, coloured by the date's writing status.
private fun DrawScope.drawStatusBorder(date: DatedVerseModel.Date) {
    val strokeWidth = 2.dp.toPx()
    // A stroke is centred on its path, so the rect is inset by half the stroke and shrunk by the
    // whole stroke to keep the line inside the bounds. At a density of 3 the stroke is 6px: on a
    // 300px-wide card the rect runs from 3 to 297, 294 wide, and the stroke covers 0 to 300.
    val halfStroke = strokeWidth / 2f
    val cornerRadius = 16.dp.toPx()

    // The border uses the same colour pairs as the bottom bar, but here the gradients run
    // horizontally from the card's left edge to its right edge, with y fixed at 0.
    val borderBrush = when (date.status) {
        WritingDateStatus.Completed -> SolidColor(Color(0xFF6855B1))
        WritingDateStatus.Idle -> Brush.linearGradient(
            colors = listOf(
                Color(0xFF662CFF),
                Color(0xFF1AABFF),
            ),
            start = Offset(0f, 0f),
            end = Offset(
                x = size.width,
                y = 0f
            )
        )

        WritingDateStatus.InProgress -> Brush.linearGradient(
            colors = listOf(
                Color(0xFFCA0CF4),
                Color(0xFF7658F0),
            ),
            start = Offset(0f, 0f),
            end = Offset(
                x = size.width,
                y = 0f
            )
        )
    }

    // The corner radius matches the 16.dp card shape and is measured to the stroke's centre line.
    drawRoundRect(
        brush = borderBrush,
        topLeft = Offset(
            halfStroke,
            halfStroke
        ),
        size = Size(
            size.width - strokeWidth,
            size.height - strokeWidth
        ),
        cornerRadius = CornerRadius(
            cornerRadius,
            cornerRadius
        ),
        style = Stroke(
            width = strokeWidth,
        ),
    )
}

/**
 * Section for one month. A month that is not current gets a grey band and a title row. When
 * expanded, that row shows the title, the completedCount value, and the counts of InProgress and
 * Idle days; when collapsed, it shows the title and a chip with the completed count. The arrow at
 * the end of the row requests the toggle. The current month gets only a 24.dp gap, with no title
 * and no arrow. While expanded, each date in the month is rendered as a DatedVerseDateHeader.
 */
@Composable
fun DatedVerseMonthHeader(
    modifier: Modifier = Modifier,
    containsYearMonth: (YearMonth) -> Boolean,
    containsDateInYearMonth: (LocalDate) -> Boolean,
    month: DatedVerseModel.Month,
    writingHistories: PersistentSet<Int>,
    onExpanded: (TemporalAdjuster, Boolean) -> Unit,
    onVerseClicked: (VerseContent, LocalDate) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // month.dates is collected as a State only while the lifecycle is at least STARTED.
        // remember(month) keeps the same source until a different month is passed. Because no
        // initial value is given, the source must be a StateFlow.
        val datedVerses = remember(month) { month.dates }.collectAsStateWithLifecycle()
        // Holds the newest containsYearMonth, so the check below uses the caller's current
        // predicate.
        val isMonthHeaderExpandedState by rememberUpdatedState(containsYearMonth)
        // Evaluated on every recomposition. The title row, the counts and the date list all follow
        // this one value.
        val isExpanded = isMonthHeaderExpandedState(month.yearMonth)

        // Dates with each verse marked Completed when its id is in the writing histories
        val datedVerseWithVerseStatuses by remember(datedVerses, writingHistories) {
            derivedStateOf {
                withVerseStatuses(datedVerses, writingHistories)
            }
        }

        // The current month skips this whole header and gets the spacer in the else branch.
        if (!month.isCurrentMonth) {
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
                    Column(
                        modifier = Modifier.alignByBaseline(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Remembered without a key, and formatYearMonth reads no snapshot
                            // state, so the title is computed once for this slot.
                            val monthTitle by remember {
                                derivedStateOf {
                                    // Four-digit year, a dot, then the two-digit month.
                                    formatYearMonth(month)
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

                        if (isExpanded) {
                            Spacer(
                                modifier = Modifier
                                    .height(14.dp)
                            )

                            // Min intrinsic height makes the row as tall as its tallest text. The
                            // VerticalDividers fill the height they are given, so they match the
                            // text instead of growing to the available height.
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
                                    // Step-based auto size lets this label shrink from 14.sp down
                                    // to 1.sp to fit its width. The other labels keep a fixed
                                    // size.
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
                                        // Restarted whenever datedVerseWithVerseStatuses changes,
                                        // since it is key1. By flowOn rules, snapshotFlow runs on
                                        // Dispatchers.Default and the mapLatest above the second
                                        // flowOn runs on Main. stateIn(this) shares the result in
                                        // the produceState scope, and each value is written to the
                                        // State. The count shows 0 until the first result arrives.
                                        val completeCount by produceState(
                                            initialValue = 0,
                                            key1 = datedVerseWithVerseStatuses,
                                        ) {
                                            snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                                completedCount(datedVeses)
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
                                        val inProgressCount by produceState(
                                            initialValue = 0,
                                            key1 = datedVerseWithVerseStatuses,
                                        ) {
                                            // Counts days, not verses, whose derived status is
                                            // InProgress. It uses the same restart and dispatcher
                                            // arrangement as the completed count.
                                            snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                                datedVeses.count { it.status == WritingDateStatus.InProgress }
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
                                        val idleCount by produceState(
                                            initialValue = 0,
                                            key1 = datedVerseWithVerseStatuses,
                                        ) {
                                            // Counts days whose derived status is Idle. Under
                                            // withVerseStatuses a day with no verses is Completed,
                                            // so it is never counted here.
                                            snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                                datedVeses.count { it.status == WritingDateStatus.Idle }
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

                    // When collapsed, the row shows a single chip with the completed count beside
                    // the title.
                    if (!isExpanded) {
                        Spacer(
                            modifier = Modifier
                                .width(10.dp)
                        )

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
                            // Same producer as the expanded completed count. Each branch has its
                            // own producer, so switching expansion starts a new one from 0.
                            val completeCount by produceState(
                                initialValue = 0,
                                key1 = datedVerseWithVerseStatuses,
                            ) {
                                snapshotFlow { datedVerseWithVerseStatuses }.flowOn(Dispatchers.Default).mapLatest { datedVeses ->
                                    completedCount(datedVeses)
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
                    // As in today's card, the arrow's rotation and image request are remembered
                    // per rotation, so each toggle builds a new rotated request.
                    val rotationDegree = if (isExpanded) 180f else 0f

                    val context = LocalContext.current
                    val model = remember(context, rotationDegree) {
                        ImageRequest.Builder(context).data(R.drawable.ic_wrting_practice_plain_arrow_down)
                            .transformations(RotateTransformation(rotationDegree)).build()
                    }

                    // Only this 14 by 8 dp arrow is clickable; tapping the title does nothing.
                    AsyncImage(
                        modifier = Modifier
                            .size(14.dp, 8.dp)
                            .clickable {
                                // Passes the state before the click; invokeMonthToggle turns it
                                // into the requested new state.
                                invokeMonthToggle(onExpanded, month, isExpanded)
                            },
                        model = model,
                        contentDescription = null
                    )
                }
            }
        } else {
            // The current month has no arrow, so nothing in this composable changes its expansion.
            // Whether its dates show still depends on containsYearMonth.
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
            // Dates are emitted only while the month is expanded; collapsing disposes of them.
            if (isExpanded) {
                // Each date header is keyed by date id, so its state moves with the date when the
                // list changes. The month's (TemporalAdjuster, Boolean) callback accepts both
                // YearMonth and LocalDate arguments, since both are TemporalAdjusters.
                datedVerseWithVerseStatuses.fastForEach { datedVerse ->
                    key(datedVerse.id) {
                        // The month-level onExpanded is passed down unchanged. Date headers
                        // receive the same callback the month arrow uses.
                        DatedVerseDateHeader(
                            modifier = Modifier.fillMaxWidth(),
                            datedVerseModel = datedVerse,
                            isExpanded = containsDateInYearMonth,
                            onExpandClick = onExpanded,
                            onVerseClick = onVerseClicked
                        )
                    }
                }
            }
        }
    }
}

/**
 * At run time only the ImmutableList type is checked. A value of another type throws
 * ClassCastException, and the element type is not checked until an element is used as a
 * DatedVerseModel.Date.
 */
fun unwrapImmutableList(state: State<*>): ImmutableList<DatedVerseModel.Date> {
    @Suppress("UNCHECKED_CAST")
    return state.value as ImmutableList<DatedVerseModel.Date>
}

/**
 * Casts the State's value to a list of any elements; a value that is not a List throws.
 */
fun unwrapList(state: State<*>): List<*> {
    @Suppress("UNCHECKED_CAST")
    return state.value as List<Any?>
}

/**
 * At run time only the function type is checked, not its parameter type; a value that is not a
 * function throws.
 */
fun unwrapFunction(state: State<*>): (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    return state.value as (Any?) -> Unit
}

/**
 * The pattern has numeric fields only, so the result does not depend on the locale's month names.
 */
fun formatYearMonth(month: DatedVerseModel.Month): String {
    return month.yearMonth.format(DateTimeFormatter.ofPattern("yyyy.MM"))
}

/**
 * Casts the State's value to String; a null or another type fails the cast.
 */
fun unwrapString(state: State<*>): String {
    @Suppress("UNCHECKED_CAST")
    return state.value as String
}

/**
 * Casts the State's value to Int; a null or any other type fails the cast. The three functions
 * below do the same.
 */
fun unwrapIntValue(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun unwrapIntCount(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun unwrapIntIndex(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

fun unwrapIntTotal(state: State<*>): Int {
    @Suppress("UNCHECKED_CAST")
    return (state.value as Int)
}

/**
 * Requests the opposite of z, which is the state before the click. When z is false it asks for
 * month.yearMonth to expand (true); when z is true it asks for a collapse. Because it accepts a
 * (YearMonth, Boolean) function, the month header's (TemporalAdjuster, Boolean) callback can be
 * passed directly.
 */
fun invokeMonthToggle(function: (YearMonth, Boolean) -> Unit, month: DatedVerseModel.Month, z: Boolean) {
    function(month.yearMonth, !z)
}

/**
 * Builds a new list in which each verse's status comes only from whether its id is in set,
 * replacing whatever status the source held. Each day's status is then derived from its verses.
 * For example, verses with ids 1, 2 and 3 and set {2} become Idle, Completed, Idle, and the day
 * becomes InProgress; with set {1, 2, 3} the day becomes Completed.
 */
fun withVerseStatuses(
    state: State<*>,
    set: PersistentSet<Int>
): List<DatedVerseModel.Date> {
    // Reads state.value here, which is what lets a surrounding derivedStateOf track the flow's
    // emissions.
    val source = unwrapImmutableList(state)
    return source.map { date ->
        val verses = date.verses.map { content ->
            content.copy(
                status = if (content.id in set)
                    WritingVerseStatus.Completed
                else
                    WritingVerseStatus.Idle
            )
        }.toPersistentList()
        // A date is completed when every verse is, in progress when only some are
        date.copy(
            status = when {
                // all() is true for an empty list, so a day with no verses is Completed.
                verses.all { it.status == WritingVerseStatus.Completed } -> WritingDateStatus.Completed
                verses.any { it.status == WritingVerseStatus.Completed } -> WritingDateStatus.InProgress
                verses.all { it.status == WritingVerseStatus.Idle } -> WritingDateStatus.Idle
                else -> WritingDateStatus.Idle
            },
            verses = verses
        )
    }
}

/**
 * Emits DatedVerseMonthHeader with every argument passed by position. function is
 * containsYearMonth, function1 is containsDateInYearMonth, set is writingHistories, function2 is
 * onExpanded and function3 is onVerseClicked.
 */
@Composable
fun updateDatedVerse(
    modifier: Modifier,
    function: (YearMonth) -> Boolean,
    function1: (LocalDate) -> Boolean,
    month: DatedVerseModel.Month,
    set: PersistentSet<Int>,
    function2: (TemporalAdjuster, Boolean) -> Unit,
    function3: (VerseContent, LocalDate) -> Unit
): Unit = DatedVerseMonthHeader(
    modifier,
    function,
    function1,
    month,
    set,
    function2,
    function3
)

/**
 * Delegates to unwrapString, so the same cast rules apply.
 */
fun readString(state: State<*>): String = unwrapString(state)

/**
 * Null until the composition has loaded.
 */
fun readLottieComposition(result: LottieCompositionResult): LottieComposition? = result.value

fun readLottieProgress(state: LottieAnimationState): Float = state.progress

/**
 * A null or non-Boolean value makes this cast throw; readBooleanFlag below behaves the same.
 */
fun readBoolean(state: State<*>): Boolean = state.value as Boolean

fun readBooleanFlag(state: State<*>): Boolean = state.value as Boolean

fun readList(state: State<*>): List<*> = unwrapList(state)

/**
 * Card for one verse: a title, a status label, the verse text cut to two lines, a forward arrow
 * and, for a Completed verse, a stamp. An Idle verse gets an outline, 2.dp gradient when
 * highlighted and 1.dp grey otherwise. Any other status gets a filled background instead. When
 * highlighted, a looping hand-touch animation is laid over the card's bottom edge and hangs below
 * it.
 */
@Composable
fun DatedVerseItem(
  modifier: Modifier = Modifier,
  verse: VerseContent,
  highlighted: Boolean
) {

  Box(
    modifier = modifier
  ) {

    Column(
      modifier = Modifier.align(Alignment.Center)
    ) {
      // Remembered so the clip and both borders share one 20.dp shape.
      val shape = remember { RoundedCornerShape(20.dp) }

      // Padding comes before the clip, so the 14.dp side margins stay outside the clipped,
      // bordered area.
      ConstraintLayout(
        modifier = Modifier.padding(horizontal = 14.dp)
          .clip(shape).then(
            if (verse.status == WritingVerseStatus.Idle) {
              if (highlighted) {
                Modifier.border(
                  width = 2.dp,
                  brush = Brush.linearGradient(
                    colors = listOf(
                      Color(0xFF662CFF),
                      Color(0xFF1AABFF)
                    )
                  ),
                  shape = shape
                )
              } else {
                Modifier.border(width = 1.dp, color = Color(0xFFEAEDF5), shape = shape)
              }
            } else {
              Modifier.background(Color(0xFFE9E9FE))
            }),
      ) {
        val (textTitle, imageNav, imageFinish) = createRefs()

        Column(
          modifier = Modifier.constrainAs(textTitle) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
          }.padding(start = 18.dp, top = 16.dp, end = 28.dp, bottom = 16.dp)
        ) {
          Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
          ) {
            Column(
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.CenterHorizontally,
            ) {
              // Rebuilt when verse changes. The title calculation comes from
              // DatedVerseTitle(verse).
              val strTitle by remember(verse) { derivedStateOf(DatedVerseTitle(verse)) }
              Text(
                text = strTitle,
                style = LocalTextStyle.current.copy(
                  color = Color.Black,
                  fontSize = 18.sp,
                  fontWeight = FontWeight.Medium,
                )
              )
            }
            // The weighted spacer pushes the status label to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Idle shows a gradient label; any other status shows the accent-coloured label.
            if (verse.status == WritingVerseStatus.Idle) {
              Text(
                text = "시작전",
                style = LocalTextStyle.current.copy(
                  brush = Brush.linearGradient(
                    colors = listOf(
                      Color(0xFF662CFF),
                      Color(0xFF1AABFF)
                    )
                  ),
                  fontSize = 16.sp,
                  fontWeight = FontWeight.Bold
                )
              )
            } else {
              Text(
                text = "완료",
                style = LocalTextStyle.current.copy(
                  fontWeight = FontWeight.Bold,
                  fontSize = 16.sp,
                  color = Color(0xFF662CFF)
                )
              )
            }
          }

          Spacer(modifier = Modifier.height(16.dp))

          // minLines and maxLines are both 2, so every card reserves the same text height. Short
          // text still takes two lines, and longer text ends in an ellipsis.
          Text(
            text = verse.contents,
            modifier = Modifier.padding(end = 20.dp),
            style = LocalTextStyle.current.copy(
              color = Color(0xFF7B8191),
              fontSize = 16.sp,
              fontWeight = FontWeight.Normal,
              lineHeight = 22.sp,
              letterSpacing = (-0.06).em
            ),
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis
          )
        }

        // The arrow is pinned 15.dp from the end and 26.dp from the bottom of the card.
        AsyncImage(
          modifier = Modifier.constrainAs(imageNav) {
            end.linkTo(parent.end, 15.dp)
            bottom.linkTo(parent.bottom, 26.dp)
          },
          model = R.drawable.ic_wrting_practice_arrow,
          contentDescription = null
        )

        // The stamp sits at the top end and is shown only for a Completed verse.
        if (verse.status == WritingVerseStatus.Completed) {
          AsyncImage(
            modifier = Modifier.constrainAs(imageFinish) {
              top.linkTo(parent.top, 15.dp)
              end.linkTo(parent.end, 15.dp)
            },
            model = R.drawable.ic_list_item_complete_stamp,
            contentDescription = "완료도장"
          )
        }
      }
    }

    // Hand-touch hint laid over the bottom of a highlighted item
    if (highlighted) {
      // The overlay spans the item's full width and is aligned to its bottom.
      ConstraintLayout(
        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
      ) {
        val (spacerStart, lottie, spacerEnd) = createRefs()

        // Null until the raw resource is loaded; LottieAnimation draws nothing meanwhile.
        val composition by rememberLottieComposition(
          spec = LottieCompositionSpec.RawRes(lib.bible.R.raw.hand_touch)
        )
        // Int.MAX_VALUE iterations is the library's repeat-forever value, and the clip caps each
        // pass at 99% of the animation.
        val animState = animateLottieCompositionAsState(
          composition,
          clipSpec = LottieClipSpec.Progress(max = 0.99f),
          iterations = Int.MAX_VALUE
        )

        // Chain weights that place the animation horizontally
        val bias = remember { 0.4391892f }
        val topbias = remember { 0.3108108f }

        // A packed chain of the start spacer, the animation and the end spacer. The two spacers
        // carry bias and topbias as their horizontal chain weights.
        createHorizontalChain(spacerStart, lottie, spacerEnd, chainStyle = ChainStyle.Packed)
        Spacer(
          modifier = Modifier.constrainAs(spacerStart) {
            horizontalChainWeight = bias
          })
        // Progress is passed as a lambda, so it is read while drawing and each frame does not
        // recompose this item. The 23.dp offset moves the drawing without changing the layout
        // size, so the animation hangs past the card's bottom. The list gives this item a high
        // zIndex so it stays on top of the next one.
        LottieAnimation(
          modifier = Modifier
            .constrainAs(lottie) {
            }
            .width(74.dp)
            .offset(y = (23).dp),
          composition = composition,
          progress = { animState.progress }
        )

        Spacer(
          modifier = Modifier.constrainAs(spacerEnd) {
            horizontalChainWeight = topbias
          }
        )
      }
    }
  }
}

/**
 * Date card wrapper that stacks the badge over the content with SubcomposeLayout. The badge's
 * measured height decides how far the content moves down.
 */
@Composable
fun DatedVerseDateHeader(
  modifier: Modifier = Modifier,
  datedVerseModel: DatedVerseModel.Date,
  isExpanded: (LocalDate) -> Boolean,
  onExpandClick: (TemporalAdjuster, Boolean) -> Unit,
  onVerseClick: (VerseContent, LocalDate) -> Unit
) {
  // Only today's card has a status badge; other days measure no badge.
  val badge = remember(datedVerseModel) { DatedVerseDateHeaderBadge(datedVerseModel) }
  // Today and other days have their own card layouts; expansion requests carry the new state.
  val content = remember(datedVerseModel, isExpanded, onExpandClick, onVerseClick) {
    DatedVerseDateHeaderContent(datedVerseModel, isExpanded, onExpandClick, onVerseClick)
  }
  // Worked example: a badge 100 by 40 px gives an offset of 20. The content is measured with its
  // height limits lowered by 20 (clamped at 0) and comes out 300 by 500. The layout is then 300
  // wide and max(520, 40) = 520 tall, with the content at (0, 20) and the badge at (0, 0). With no
  // badge the offset is 0 and the content sits at the top. The badge is measured with its minimums
  // dropped, so it keeps its own size.
  SubcomposeLayout(modifier = modifier.padding(horizontal = 20.dp),
    measurePolicy = { constraints ->
      val itemConstraints = constraints.copy(minWidth = 0, minHeight = 0)
      val badgePlaceables = subcompose("badge") { badge() }
        .map { it.measure(itemConstraints) }
      val maxBadgeWidth = badgePlaceables.maxOfOrNull { it.width } ?: 0
      val maxBadgeHeight = badgePlaceables.maxOfOrNull { it.height } ?: 0

      val offset = maxBadgeHeight / 2
      val contentPlaceables = subcompose("content") { content() }.map { it.measure(constraints.offset(vertical = -offset)) }
      val maxContentWidth = contentPlaceables.maxOfOrNull { it.width } ?: 0
      val maxContentHeight = contentPlaceables.maxOfOrNull { it.height } ?: 0
      val maxWidth = max(maxContentWidth, maxBadgeWidth)
      // The content is pushed down by half the badge height; the badge is drawn on top at the
      // corner, straddling the card's top edge.
      layout(
        maxWidth, max(maxContentHeight + offset, maxBadgeHeight)
      ) {
        // x is (maxWidth − content width) / 2, so it is 0 unless the badge is wider than the
        // content.
        contentPlaceables.forEach {
          it.placeRelative((maxWidth - maxContentWidth) / 2, offset)
        }
        // Placed after the content, which is why the badge draws over it.
        badgePlaceables.forEach {
          it.placeRelative(0, 0)
        }
      }
    })
}
