/*
 * Builds the children of a ConstraintLayout and records their constraints for a two-state handoff.
 * Each composition marks the shared `changed` state and sets the composition source to Content if
 * it is still Unknown. It then clears the scope and emits either the looping hint or the verse
 * card, whose modifiers write constraints into the scope. After the composition is applied, a
 * remembered ConstraintSetSync snapshots those constraints and either seeds firstSet and secondSet
 * or sends the snapshot on the channel. The file-level suppression lets the code reach
 * constraintlayout members that are not public, such as the scope's reset and its container
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import coil3.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.channels.Channel
import lib.bible.R
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.data.ui.WritingVerseStatus

// Content of one constraint layout of a dated verse item: the verse card when a verse is given,
// otherwise the looping hand-touch hint between two percentage spacers.
internal class ConstraintLayoutContent(
    private val changed: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val firstSet: MutableState<RawConstraintSet?>,
    private val secondSet: MutableState<RawConstraintSet?>,
    private val verse: VerseContent? = null,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This write happens at the start of every composition of this content, before any child
        // is emitted.
        changed.value = Unit
        // The source is set only while it is Unknown, so a source that was already set is left in
        // place.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous composition recorded in the scope. The constraints built below
        // then describe only the branch chosen this time, which matters when `verse` switches
        // between null and non-null.
        scope.reset()
        if (verse == null) handTouchHint() else verseCard(verse)
        // SideEffect runs after each applied composition, so the snapshot it takes sees the
        // constraints from this pass. The sync object is remembered with scope and channel as keys
        // and is rebuilt only when one of them changes.
        SideEffect(remember(scope, channel) { ConstraintSetSync(scope, firstSet, secondSet, channel) })
    }

    @Composable
    private fun handTouchHint() {
        with(scope) {
            val (illustrationBox, starterCallCard, buttonsColumn) = createRefs()
            // The composition is null until the raw resource has been loaded and parsed. Until
            // then the animation has nothing to draw.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.hand_touch)
            )
            // The clip plays from 0 to 0.99 of the animation and repeats forever. The returned
            // state object is read later through the progress function.
            val progress = animateLottieCompositionAsState(
                composition = composition,
                clipSpec = LottieClipSpec.Progress(min = 0f, max = 0.99f),
                iterations = LottieConstants.IterateForever
            )
            val starterWeight = remember { 0.4391892f }
            val buttonsWeight = remember { 0.3108108f }

            // A packed chain places the three refs side by side and centres them as a group. On a
            // 400 dp parent this gives 175.7 dp, then 74 dp, then 124.3 dp, which totals 374 dp
            // and leaves 13 dp on each side.
            createHorizontalChain(
                illustrationBox,
                starterCallCard,
                buttonsColumn,
                chainStyle = ChainStyle.Packed
            )
            Spacer(modifier = Modifier.constrainAs(illustrationBox, remember { ChainPercentWidth(starterWeight) }))

            // The 74 dp width fixes the wrap-content size under SquareWrapWidth, so the animation
            // is 74 by 74 dp. The y offset moves only where it is drawn, not the space the chain
            // reserves for it.
            LottieAnimation(
                composition = composition,
                progress = remember(progress) { LottieProgressProvider(progress) },
                modifier = Modifier
                    .constrainAs(starterCallCard, remember { SquareWrapWidth })
                    .width(74.dp)
                    .offset(y = 23.dp)
            )
            Spacer(modifier = Modifier.constrainAs(buttonsColumn, remember { PercentWidth(buttonsWeight) }))
        }
    }

    @Composable
    private fun verseCard(verse: VerseContent) {
        with(scope) {
            val (item1, item2, item3) = createRefs()
            // The text column is linked on all four sides, so it centres in the parent with
            // wrap-content size.
            val row1Modifier = Modifier
                .constrainAs(item1) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }

            Column(
                modifier = row1Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The title is rebuilt only when a different `verse` arrives. For the same
                        // verse, the remembered derived state is reused.
                        val contentText by remember(verse) {
                            derivedStateOf(DatedVerseTitle(verse))
                        }
                        Text(
                            text = contentText,
                            style = LocalTextStyle.current.copy(
                                color = Color.Black,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                    }

                    // The weighted spacer takes all leftover row width, which pushes the status
                    // label to the row's end.
                    Spacer(modifier = Modifier.weight(1f))

                    // Only Idle gets the gradient label. Every other status, Completed or not,
                    // shows the solid purple label.
                    if (verse.status == WritingVerseStatus.Idle) {
                        Text(
                            text = "시작전",
                            style = LocalTextStyle.current.copy(
                                brush = Brush.linearGradient(
                                    colors = listOf(
                                        Color(0xFF662CFF),
                                        Color(0xFF1AABFF),
                                    )
                                ),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    } else {
                        Text(
                            text = "완료",
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF662CFF),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Setting minLines and maxLines to 2 always reserves exactly two lines. A one-line
                // verse keeps the same card height, and a longer verse is cut off with an
                // ellipsis.
                Text(
                    modifier = Modifier.padding(end = 20.dp),
                    text = verse.contents,
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF7B8191),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.06).em,
                        lineHeight = 22.sp,
                    ),
                    maxLines = 2,
                    minLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            // The arrow is pinned to the end and centred vertically. It shares the parent's area
            // with the text column and is drawn after it.
            AsyncImage(
                model = R.drawable.ic_wrting_practice_arrow,
                contentDescription = null,
                modifier = Modifier.constrainAs(item2) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            )

            // The stamp is added only for Completed, although item3 is created in every case. It
            // is drawn last, so it lies on top of the column and the arrow.
            if (verse.status == WritingVerseStatus.Completed) {
                AsyncImage(
                    model = R.drawable.ic_list_item_complete_stamp,
                    contentDescription = "완료도장",
                    modifier = Modifier.constrainAs(item3) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        // The height stretches between the parent's top and bottom. The width is
                        // 80% of the parent, and the stamp is centred on both axes.
                        height = Dimension.fillToConstraints
                        width = Dimension.percent(0.8f)
                    }
                )
            }
        }

    }
}
