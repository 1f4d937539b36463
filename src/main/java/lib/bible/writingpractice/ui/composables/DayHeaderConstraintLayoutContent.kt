/*
 * Draws the header for one day of dated verses inside a ConstraintLayout: the date, the first two
 * verse references, a completion percentage with a milestone bar, an arrow badge that follows the
 * expanded state, and a stamp when every verse is completed. The class holds the layout scope plus
 * a state it writes on each call. invoke records the scope's helper hash, resets the scope, builds
 * every child against fresh refs, and schedules the sideEffect callback only if the hash changed.
 * The file-level suppression lets it reach scope members that the library does not make public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import lib.bible.R
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.util.RotateTransformation

/**
 * Holds what one header needs: the scope to place children in, a state written on each
 * recomposition, the callback for helper changes, the day's data, and the expanded flag read by
 * the badge.
 */
internal class DayHeaderConstraintLayoutContent(
    private val state: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val date: DatedVerseModel.Date,
    private val expandedState: State<Boolean>,
) {
    /**
     * Must run inside the ConstraintLayout content block whose scope was passed in, because it
     * resets that scope and creates refs on it.
     */
    @Composable
    operator fun invoke() {
        // Marks the layout content as recomposed and starts from a clean set of helpers.
        state.value = Unit
        // Taken before reset so it can be compared with the hash after the children have been
        // added again.
        val helperCount = scope.helpersHashCode
        // Clears refs and helpers from the last pass so createRefs below starts from an empty
        // scope.
        scope.reset()
        with(scope) {
            // Recomputed only when the verses list changes. all() is true on an empty list, so a
            // day with no verses counts as completed: grey text and the stamp.
            val allCompleted = remember(date.verses) {
                date.verses.all { it.status == WritingVerseStatus.Completed }
            }
            // One ref each for the label row, the arrow badge and the completion stamp.
            val (parent, badge, completeImage) = createRefs()
            Row(Modifier.constrainAs(parent, DatedVerseDayHeaderDayLabelConstraint)) {
                Column(Modifier.weight(1f)) {
                    // Month and day with two digits each, then the short weekday in the default
                    // locale; in an English locale, March 7 on a Tuesday gives "03.07 (Tue)".
                    val dateText = remember {
                        date.date.format(DateTimeFormatter.ofPattern("MM.dd (E)"))
                    }
                    // One colour shared by the date and both verse lines: grey once the day is
                    // fully completed, dark otherwise.
                    val textColor = remember(allCompleted) {
                        if (allCompleted) {
                            Color(0xFF959AA6)
                        } else {
                            Color(0xFF222222)
                        }
                    }
                    Text(
                        dateText,
                        style = LocalTextStyle.current.copy(
                            color = textColor,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        ),
                    )
                    Spacer(Modifier.height(15.dp))
                    Column {
                        // Keyed on the first verse so the text is rebuilt only when that entry
                        // changes. It reads "bookTitle chapter,verse", so chapter 3 verse 16 ends
                        // in " 3,16". With no first verse the text is empty.
                        val firstVerseText = remember(date.verses.getOrNull(0)) {
                            val maybeVerse = date.verses.getOrNull(0)
                            buildAnnotatedString {
                                if (maybeVerse != null) {
                                    append(maybeVerse.bookTitle)
                                    append(" ")
                                    append(maybeVerse.chapter.toString())
                                    append(",")
                                    append(maybeVerse.verse.toString())
                                } else {
                                    append("")
                                }
                            }
                        }
                        Text(
                            firstVerseText,
                            style = LocalTextStyle.current.copy(
                                color = textColor,
                                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                                fontWeight = FontWeight.Normal,
                                lineHeight = with(LocalDensity.current) { 14.dp.toSp() },
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )
                    }
                    Spacer(Modifier.height(6.dp))
                    Column {
                        // Same format as the first line, taken from the second verse; a day with
                        // fewer than two verses shows empty text here.
                        val secondVerseText = remember(date.verses.getOrNull(1)) {
                            val maybeVerse = date.verses.getOrNull(1)
                            buildAnnotatedString {
                                if (maybeVerse != null) {
                                    append(maybeVerse.bookTitle)
                                    append(" ")
                                    append(maybeVerse.chapter.toString())
                                    append(",")
                                    append(maybeVerse.verse.toString())
                                } else {
                                    append("")
                                }
                            }
                        }
                        Text(
                            secondVerseText,
                            style = LocalTextStyle.current.copy(
                                color = textColor,
                                fontSize = with(LocalDensity.current) { 14.dp.toSp() },
                                fontWeight = FontWeight.Normal,
                                lineHeight = with(LocalDensity.current) { 14.dp.toSp() },
                                platformStyle = PlatformTextStyle(includeFontPadding = false),
                            ),
                        )
                    }
                    Spacer(Modifier.height(15.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Share of completed verses, 0 when the day has no verses.
                        val progress = remember(date.verses) {
                            // Zero becomes null, so an empty day takes the 0f branch instead of
                            // dividing by zero.
                            val total = date.verses.size.takeIf { it != 0 }
                            if (total != null) {
                                // With 5 verses and 2 completed this gives 2f / 5 = 0.4.
                                date.verses.count { it.status == WritingVerseStatus.Completed }.toFloat() / total
                            } else {
                                0f
                            }
                        }
                        // 0.4 becomes 40, and 1/3 becomes 33.33, which rounds to 33.
                        val percent = remember(progress) { (100f * progress).roundToInt() }
                        // The colour tests the rounded percent, not progress. So 1 completed out
                        // of 300 (0.33%) shows "0%" in grey, even though the bar's progress is
                        // above zero.
                        Text(
                            "$percent%",
                            style = LocalTextStyle.current.copy(
                                color = if (percent > 0) Color(0xFF7658F0) else Color(0xFF959AA6),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Spacer(Modifier.width(12.dp))
                        // Progress is passed as a lambda that reads the remembered value, with an
                        // Interval(0.2f) milestone spec and a 6 dp stroke.
                        MilestoneProgressBar(
                            Modifier.weight(1f),
                            { progress },
                            MilestonesSpec.Interval(0.2f),
                            strokeWidth = 6.dp,
                        )
                    }
                }
            }
            Box(Modifier.constrainAs(badge, DatedVerseDayHeaderBadgeConstraint)) {
                // Reading expandedState here makes the badge follow the expanded flag. The arrow
                // is turned 180 degrees while expanded.
                val rotation = if (expandedState.value) 180f else 0f
                val context = LocalContext.current
                // Keyed on context and rotation, so toggling expansion builds a new request with a
                // different RotateTransformation. Otherwise the cached request is reused.
                val request = remember(context, rotation) {
                    ImageRequest.Builder(context)
                        .data(R.drawable.ic_wrting_practice_plain_arrow_down)
                        .transformations(RotateTransformation(rotation))
                        .build()
                }
                AsyncImage(model = request, contentDescription = null)
            }
            // Only fully completed days place the stamp. Otherwise the completeImage ref is
            // created but never constrained.
            if (allCompleted) {
                AsyncImage(
                    model = R.drawable.ic_list_item_complete_stamp,
                    contentDescription = "완료도장",
                    modifier = Modifier.constrainAs(completeImage, DatedVerseDayHeaderRatioConstraint),
                )
            }
        }
        // A changed hash means the children added different helpers than before. SideEffect then
        // runs the callback after this composition is applied.
        if (scope.helpersHashCode != helperCount) {
            SideEffect(sideEffect)
        }
    }
}
