/*
 * Draws one card for a past day: a header with the day's summary and a status label, and, when
 * open, the day's verses as tappable items. Whether the card is open comes from the caller through
 * isExpanded, read again for this date on each recomposition. Tapping the header reports the
 * current open state to onExpandClick, so the card toggles only if the caller then changes what
 * isExpanded returns. Tapping a verse logs an event and then hands the verse and its date to
 * onVerseClick.
 */
package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.page.core.util.EventLogger
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Stateless about expansion: the caller owns which dates are open and must recompose this card
 * after onExpandClick for the change to show.
 */
@Composable
fun DatedVerseDayHeaderContentForOtherDay(
    datedVerseModel: DatedVerseModel.Date,
    isExpanded: (LocalDate) -> Boolean,
    onExpandClick: (DatedVerseModel.Date, isExpanded: Boolean) -> Unit,
    onVerseClick: (verseContent: VerseContent, date: LocalDate) -> Unit
) {
    // Remembered so one shape instance is reused across recompositions; the shadow, background and
    // clip below all use it, so they share the same 16dp corners.
    val shape = remember { RoundedCornerShape(16.dp) }

    // Modifier order matters: the shadow is drawn outside the shape first, then the white fill,
    // then the clip, so the status label at the top-right corner is cut to the rounded corner.
    Column(
        modifier = Modifier
            .dropShadow(shape = shape) {
                // Shadow configurations
                offset = Offset.Zero
                // toPx is available because this block runs with the current density, so the blur
                // scales with screen density.
                radius = 20.dp.toPx()
                spread = 0f
                color = Color(0xFFDADBEA)
                alpha = 0.8f
            }
            .background(Color.White, shape)
            .clip(shape)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One State object whose value is refreshed to isExpanded(date) on every recomposition;
        // the header receives the same object, and this body reads it through the delegated
        // expanded value.
        val expandedState = rememberUpdatedState(isExpanded(datedVerseModel.date))
        val expanded by expandedState
        // The first verse not yet started is drawn above the others
        val verseSelected = datedVerseModel.verses.firstOrNull { it.status == WritingVerseStatus.Idle }

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Both children are linked only to the parent's top edge, one at the start and one at
            // the end, so the status label can overlap the header's top-right area.
            val (headerSection, status) = createRefs()
            Column(
                modifier = Modifier
                    .constrainAs(headerSection) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    },
            ) {
                // The tap passes the state the card had before the tap, for example false for a
                // closed card. DayHeaderConstraintLayoutContent returns a composable lambda that
                // the trailing () runs at once inside this layout's scope.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onExpandClick(datedVerseModel, expanded) }
                ) {
                    // Header title: the date, the first two verses, progress, arrow and stamp.
                    DayHeaderConstraintLayoutContent(
                        state = remember { mutableStateOf(Unit) },
                        scope = this,
                        sideEffect = {},
                        date = datedVerseModel,
                        expandedState = expandedState,
                    )()
                }
            }

            Box(
                modifier = Modifier.constrainAs(status) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
            ) {
                // Status Banner
                when (datedVerseModel.status) {
                    // Not started: gradient label whose bottom-start corner alone is rounded by
                    // 14dp, so it sits like a tab in the card's top-right corner.
                    WritingDateStatus.Idle -> {
                        Text(
                            text = "시작전",
                            modifier = Modifier
                                .background(
                                    brush = Brush.linearGradient(
                                        listOf(
                                            Color(0xFF662CFF),
                                            Color(0xFF1AABFF)
                                        )
                                    ),
                                    shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 14.dp)
                                )
                                .padding(top = 10.dp, bottom = 8.dp, start = 12.dp, end = 14.dp),
                            style = LocalTextStyle.current.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                        )
                    }
                    // In progress: same tab shape and padding as the Idle label, with a solid fill
                    // instead of a gradient.
                    WritingDateStatus.InProgress -> {
                        Text(
                            text = "진행중",
                            modifier = Modifier
                                .background(
                                    color = Color(0xFFD53DF6),
                                    shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 14.dp)
                                )
                                .padding(top = 10.dp, bottom = 8.dp, start = 12.dp, end = 14.dp),
                            style = LocalTextStyle.current.copy(
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                fontSize = 16.sp
                            )
                        )
                    }
                    // Completed: coloured text with no background, moved in from the corner by
                    // padding instead.
                    WritingDateStatus.Completed -> {
                        Text(
                            text = "완료",
                            modifier = Modifier
                                .padding(top = 18.dp, end = 18.dp),
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF662CFF),
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp
                            )
                        )
                    }
                }
            }
        }
        // Leaves 16dp below the header, written as 24dp minus 8dp.
        Spacer(modifier = Modifier.height(24.dp - 8.dp))

        // The divider, the verse list and the bottom spacer are composed only while the card is
        // open; a closed card ends after the spacer above.
        if (expanded) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .fillMaxWidth(),
                thickness = 2.dp,
                color = Color(0xFFF5F7FB)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(space = 12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The key joins the verse id and the day, so each item's remembered state stays
                // with its own verse when the list changes, and the same verse id under another
                // day gets separate state.
                datedVerseModel.verses.forEachIndexed { index, verseContent ->
                    key("${verseContent.id}@${datedVerseModel.date}") {
                        // True when this item equals the first Idle verse; if no verse is Idle,
                        // every item is false. It is recomputed only when either value changes.
                        val isSelected = remember(verseSelected, verseContent) { verseSelected == verseContent }
                        // A z-index of 99 against 0 draws the selected item above its neighbours
                        // wherever they overlap.
                        DatedVerseItem(
                            Modifier
                                .zIndex(if (isSelected) 99f else 0f)
                                .clickable {
                                    // Completed verses log one event and every other status logs
                                    // the other; both carry the day formatted as yyMMdd and the
                                    // item's position, so the third item sends item_index 2.
                                    if (verseContent.status == WritingVerseStatus.Completed) {
                                        EventLogger.sendEventLog("writedate_click_end_past", bundleOf("yymmdd" to datedVerseModel.date.format(DateTimeFormatter.ofPattern("yyMMdd")), "item_index" to index))
                                    } else {
                                        EventLogger.sendEventLog("writedate_click_past", bundleOf("yymmdd" to datedVerseModel.date.format(DateTimeFormatter.ofPattern("yyMMdd")), "item_index" to index))
                                    }
                                    // Runs after logging, whatever the verse's status.
                                    onVerseClick(verseContent, datedVerseModel.date)
                                },
                            verseContent,
                            isSelected
                        )
                    }
                }
            }
            // Bottom padding, added only under an open verse list.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}
