@file:JvmName("DatedVerseKt")

package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import lib.bible.R
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingDateStatus
import lib.bible.writingpractice.data.ui.WritingVerseStatus
import lib.bible.writingpractice.ui.util.RotateTransformation
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

@Composable
fun DatedVerseDayHeaderContentForToday(
    datedVerseModel: DatedVerseModel.Date,
    isExpanded: (date: LocalDate) -> Boolean,
    onExpandClick: (date: LocalDate, expanded: Boolean) -> Unit,
    onVerseClick: (date: DatedVerseModel.Date, content: VerseContent?) -> Unit,
) {
    // Remembered so the same shape instance is shared by the shadow, the background and the clip
    // on every recomposition.
    val shape = remember { RoundedCornerShape(16.dp) }
    Column(
        modifier = Modifier
            .dropShadow(shape) {
                // Shadow shifted 2px down, fading from a near-transparent black to transparent
                // over a 500px radius. Plus blending adds it onto what lies beneath.
                offset = Offset(x = 0f, y = 2f)
                blendMode = BlendMode.Plus
                brush = Brush.radialGradient(
                    0.0f to Color(0x04000000),
                    1.0f to Color.Transparent,
                    radius = 500.0f
                )
            }
            .background(color = Color.White, shape = shape)
            .drawBehind {
                // The purple outline marks a day that is not finished. Completed days draw no
                // outline.
                if (datedVerseModel.status != WritingDateStatus.Completed) {
                    drawRect(
                        color = Color(0xFF7658F0),
                        style = Stroke(width = 2.dp.toPx()),
                    )
                }
            }
            .clip(shape)
            .fillMaxWidth(),
    ) {
        // Read through a State so the click lambda below always toggles from the current value,
        // even if the modifier holding it was created in an earlier composition.
        val expanded by rememberUpdatedState(isExpanded(datedVerseModel.date))

        // First verse that has not been written yet
        val writingContent = remember(datedVerseModel.verses) {
            // Null when no verse is Idle, for example when every verse is completed or the list is
            // empty. This value is passed as the content to `onVerseClick` from the bottom bar, so
            // the callback must accept null.
            datedVerseModel.verses.firstOrNull { it.status == WritingVerseStatus.Idle }
        }

        Spacer(Modifier.height(20.dp))

        ConstraintLayout(
            modifier = Modifier
                .clickable {
                    // Toggles the expanded state. The parent decides the new state through the
                    // callback, and this header only reads it back via `isExpanded`.
                    onExpandClick(datedVerseModel.date, !expanded)
                }
                .padding(start = 18.dp, end = 20.dp)
                .fillMaxWidth()
        ) {
            // `all` is true for an empty list, so the completion stamp also appears when the day
            // has no verses.
            val isAllCompleted = remember(datedVerseModel.verses) {
                datedVerseModel.verses.all { it.status == WritingVerseStatus.Completed }
            }

            val (infoRef, arrowRef, stampRef) = createRefs()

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
                        // Month and day as two digits each, followed by the short day-of-week name
                        // in the default locale. The `remember` has no key, so the text is built
                        // once for this slot.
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
                        // verse 16 gives "… 3, 16". It is empty when there is no verse.
                        val firstVerseText = remember(datedVerseModel.verses.getOrNull(0)) {
                            val verse = datedVerseModel.verses.getOrNull(0)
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
                        // Same format as the first label, for the second verse. It is empty when
                        // the day has fewer than two verses.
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
                        // Fraction of completed verses in 0..1. The zero guard avoids 0/0, which
                        // would give NaN, and `roundToInt` throws on NaN. Example: 3 of 5
                        // completed gives 0.6, shown as "60%".
                        val percentage = remember(datedVerseModel.verses) {
                            val total = datedVerseModel.verses.size
                            if (total == 0) {
                                0f
                            } else {
                                datedVerseModel.verses.count { it.status == WritingVerseStatus.Completed }.toFloat() / total
                            }
                        }

                        // Keyed on the fraction, so the integer percent is recomputed only when
                        // the fraction changes.
                        val percent = remember(percentage) {
                            (100f * percentage).roundToInt()
                        }

                        Text(
                            text = "$percent%",
                            style = LocalTextStyle.current.copy(
                                color = if (percent > 0) Color(0xFF7658F0) else Color(0xFF959AA6),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        )

                        Spacer(modifier = Modifier.width(12.dp))

                        MilestoneProgressBar(
                            Modifier.weight(1f),
                            { percentage },
                            MilestonesSpec.Interval(0.2f),
                            Color(0xFF7658F0),
                            Color(0xFFF5F7FB),
                            height = 6.dp,
                        )
                    }
                }
            }

            Box(
                modifier = Modifier.constrainAs(arrowRef) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
            ) {
                // 180° points the arrow up while expanded. The request is keyed on rotation, so it
                // is rebuilt whenever the expanded state flips.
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

            // Pinned to the same top-end corner as the arrow. It is declared after the arrow, so
            // it is drawn over it.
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

        // The divider and the verse list are composed only while expanded. Collapsing drops them,
        // along with any state kept inside the items.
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
                datedVerseModel.verses.fastForEachIndexed { index, verse ->
                    key("${verse.id}@${datedVerseModel.date}") {
                        // True only for the verse equal to `writingContent`. When that is null, no
                        // item is marked as writing.
                        val isWriting = remember(writingContent, verse) {
                            writingContent == verse
                        }

                        DatedVerseItem(
                            Modifier
                                .zIndex(if (isWriting) 99f else 0f)
                                .clickable {
                                    onVerseClick(datedVerseModel, verse)
                                },
                            verse,
                            isWriting,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(12.dp))
        }

        // A `when` used as a value must cover every status, so adding a WritingDateStatus needs a
        // new branch here.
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

        // The whole bar is the tap target, and it opens the first Idle verse. On a completed day
        // this is usually null.
        Row(
            modifier = Modifier
                .background(
                    brush = brush
                )
                .clickable(
                    onClick = {
                        onVerseClick(datedVerseModel, writingContent)
                    }
                )
                .padding(vertical = 15.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only Completed gets the done label. Idle and InProgress both fall into the write
            // branch.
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
