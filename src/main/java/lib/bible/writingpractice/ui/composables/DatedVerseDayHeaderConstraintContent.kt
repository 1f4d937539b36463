/*
 * Draws one day's header inside a ConstraintLayout list item: the date, references for the first
 * two verses, a completion percentage with a milestone bar, an arrow that turns with expansion,
 * and a stamp when all verses are completed. The file-level suppression lets the code reach
 * declarations the compiler would otherwise reject as not visible, such as the raw constraint sets
 * used here. Each call of the class records that a pass happened and resets the scope. It then
 * creates three refs and constrains each child to one of them. Last, it registers
 * ConstraintLayoutSideEffect over the scope, both constraint-set states and the channel, so it
 * runs after the composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import java.time.format.DateTimeFormatter
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel
import kotlin.math.roundToInt
import lib.bible.R
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.util.RotateTransformation

/**
 * The caller owns every constructor value, so several headers or a parent layout can share them.
 * The class writes recomposeTrigger and compositionSource, and only reads isExpandedState and
 * dayModel.
 */
private class DatedVerseDayHeaderConstraintContent(
    private val recomposeTrigger: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val sideEffectChannel: Channel<RawConstraintSet>,
    private val firstState: MutableState<RawConstraintSet?>,
    private val secondState: MutableState<RawConstraintSet?>,
    private val dayModel: DatedVerseModel.Date,
    private val isExpandedState: State<Boolean>,
) {
    /**
     * This reads dayModel on every access, so invoke copies the list into a local once and every
     * use in one pass sees the same list.
     */
    private val dayHeaderVerses: List<VerseContent> get() = dayModel.verses

    @Composable
    operator fun invoke() {
        // This is assigned at the very start of every pass, before the scope is reset or any ref
        // is created.
        recomposeTrigger.value = Unit
        // Recompose이 ConstraintLayout 재구성됨을 알림.
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only a pass that finds Unknown changes the source to Content; later passes leave
            // whatever value is already there.
            compositionSource.value = CompositionSource.Content
        }
        // This clears what the previous pass recorded in the scope, so the refs and constraints
        // below are rebuilt from scratch on every pass.
        scope.reset()
        val verses = dayHeaderVerses
        // all returns true for an empty list, so a day with no verses counts as fully completed.
        // It then gets the muted label color and the stamp. The key is compared with equals, so a
        // new list with the same contents does not recompute the value.
        val isAllCompleted = remember(verses) { verses.all { it.status == WritingVerseStatus.Completed } }

        // Three refs are taken in order: the text block, the arrow badge and the completion stamp.
        val (dayHeader, expandBadge, completeMark) = scope.createRefs()

        // Density turns 14.dp into sp so the verse lines ignore the user's font scale. For
        // example, at fontScale 1.3, 14.dp becomes about 10.8 sp, which still renders 14 dp tall.
        val density = LocalDensity.current
        Row(
            modifier = with(scope) { Modifier.constrainAs(dayHeader, DatedVerseDayHeaderDayLabelConstraint) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // As the Row's only child with weight 1, this column takes all the width the
            // constraint gives the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // One color is chosen for the date and both verse lines. It is muted when every
                // verse is completed and dark otherwise.
                val dayLabelColor = remember(isAllCompleted) { if (isAllCompleted) Color(0xFF959AA6) else Color(0xFF222222) }
                // Two-digit month, a dot, two-digit day, then the short weekday in parentheses in
                // the default locale. Keyed on the date, so it is formatted again when the date
                // changes.
                val dayText = remember(dayModel.date) { dayModel.date.format(DateTimeFormatter.ofPattern("MM.dd (E)")) }
                // Turning off font padding keeps the 15 dp spacer as the real gap below the date.
                Text(
                    text = dayText,
                    style = LocalTextStyle.current.copy(
                        color = dayLabelColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                    ),
                )
                Spacer(modifier = Modifier.height(15.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Shows the first verse as "bookTitle chapter,verse". For example, chapter 3
                    // and verse 16 give "<bookTitle> 3,16"; a verse without them (-1) shows only its
                    // title. With no first verse the text is empty,
                    // but the row and spacing stay. Keyed on the element, so the text is rebuilt
                    // when that verse changes.
                    val dayVerseText1 = remember(verses.getOrNull(0)) {
                        val dayVerse1 = verses.getOrNull(0)
                        buildAnnotatedString {
                            if (dayVerse1 != null) {
                                append(dayVerse1.bookTitle)
                            }
                            if (dayVerse1 != null && dayVerse1.chapter != -1 && dayVerse1.verse != -1) {
                                append(" ")
                                append(dayVerse1.chapter.toString())
                                append(",")
                                append(dayVerse1.verse.toString())
                            } else {
                                append("")
                            }
                        }
                    }
                    Text(
                        text = dayVerseText1,
                        style = LocalTextStyle.current.copy(
                            color = dayLabelColor,
                            fontSize = with(density) { 14.dp.toSp() },
                            fontWeight = FontWeight.Normal,
                            lineHeight = with(density) { 14.dp.toSp() },
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Unlike the first line, a present second verse always gets its chapter and
                    // verse appended. Chapter 5 and verse 3 give "<bookTitle> 5,3", and -1 values
                    // are printed as they are.
                    val dayVerseText2 = remember(verses.getOrNull(1)) {
                        val dayVerse2 = verses.getOrNull(1)
                        buildAnnotatedString {
                            if (dayVerse2 != null) {
                                append(dayVerse2.bookTitle)
                                append(" ")
                                append(dayVerse2.chapter.toString())
                                append(",")
                                append(dayVerse2.verse.toString())
                            } else {
                                append("")
                            }
                        }
                    }
                    Text(
                        text = dayVerseText2,
                        style = LocalTextStyle.current.copy(
                            color = dayLabelColor,
                            fontSize = with(density) { 14.dp.toSp() },
                            fontWeight = FontWeight.Normal,
                            lineHeight = with(density) { 14.dp.toSp() },
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Share of completed verses, 0 when the day has none.
                    val progress = remember(verses) { if (verses.isEmpty()) {
                        0f
                    } else {
                        val completed = verses.count { it.status == WritingVerseStatus.Completed }
                        completed.toFloat() / verses.size.toFloat()
                    } }
                    // The value is rounded to the nearest whole percent. One of three verses gives
                    // 0.333, which shows 33, and two of three gives 0.667, which shows 67.
                    val progressPercent = remember(progress) { (progress * 100f).roundToInt() }
                    // Any percent above zero uses the accent color. One completed verse out of 300
                    // rounds to 0, so the label shows a muted "0%" even though some progress
                    // exists.
                    Text(
                        text = "$progressPercent%",
                        style = LocalTextStyle.current.copy(
                            color = if (progressPercent > 0) Color(0xFF7658F0) else Color(0xFF959AA6),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The bar receives the same unrounded fraction as the label, through a lambda,
                    // with milestones every 0.20 and a 6 dp stroke.
                    MilestoneProgressBar(
                        modifier = Modifier.weight(1f),
                        progress = { progress },
                        spec = MilestonesSpec.Interval(step = 0.20f),
                        strokeWidth = 6.dp,
                    )
                }
            }
        }
        // The badge holds only the arrow, positioned by its own constraint, separate from the text
        // block.
        Box(
            modifier = with(scope) {
                Modifier
                    .constrainAs(expandBadge, DatedVerseDayHeaderBadgeConstraint)
            },
            contentAlignment = Alignment.TopStart,
        ) {
            val context = LocalContext.current
            val isExpanded by isExpandedState
            // Only two angles are possible: 180 when expanded and 0 when collapsed.
            val rotation = if (isExpanded) 180f else 0f
            // The request is keyed on context and rotation, so each toggle builds a new request
            // with a new RotateTransformation. Returning to an earlier state rebuilds that request
            // again.
            val expandIconPainter = remember(context, rotation) {
                ImageRequest.Builder(context)
                    .data(R.drawable.ic_wrting_practice_plain_arrow_down)
                    .transformations(RotateTransformation(rotation))
                    .build()
            }
            AsyncImage(
                model = expandIconPainter,
                contentDescription = null,
            )
        }
        // The stamp is composed only when every verse is completed, or when the list is empty.
        // Otherwise completeMark is created but given no constraint.
        if (isAllCompleted) {
            AsyncImage(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(completeMark, DatedVerseDayHeaderRatioConstraint)
                },
                contentDescription = "완료도장",
                model = R.drawable.ic_list_item_complete_stamp,
            )
        }

        // The side effect is built once for each scope and channel pair. The two states passed
        // with it are the ones seen on the pass that created it.
        val constraintLayoutSideEffect =
            remember(scope, sideEffectChannel) { ConstraintLayoutSideEffect(scope, firstState, secondState, sideEffectChannel) }
        // Compose runs this after each successful composition of this function, so it sees the
        // refs and constraints recorded during the same pass.
        SideEffect(constraintLayoutSideEffect)
    }
}
