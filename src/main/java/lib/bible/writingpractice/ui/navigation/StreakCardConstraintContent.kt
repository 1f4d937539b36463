/*
 * Builds a streak card inside a ConstraintLayout scope. It shows a streak icon, an outlined streak
 * number followed by a day suffix, a status message, a best-streak pill, and a "NEW BEST" corner
 * badge. The icon, number row, message and pill form a packed vertical chain, while the badge is
 * pinned to the top-end corner. Each composition resets the scope and rebuilds every reference and
 * constraint. After the composition commits, a SideEffect snapshots the scope as a
 * RawConstraintSet: the first snapshot seeds firstSet and lastSet, and later ones go to the
 * channel. The file-level suppression lets the code use ConstraintLayout members that are
 * otherwise not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.bible.writingpractice.ui.navigation

import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.constraintlayout.compose.Visibility
import coil3.compose.AsyncImage
import kotlinx.coroutines.channels.Channel
import lib.bible.R

@Composable
internal fun StreakCardConstraintContent(
    layoutDone: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    constraintSetChannel: Channel<ConstraintSet>,
    firstSet: MutableState<ConstraintSet?>,
    lastSet: MutableState<ConstraintSet?>,
    streakDays: Int,
    bestStreak: Int,
    isNewBest: Boolean,
) = with(scope) {
    // Assigned on every composition, so anything reading layoutDone sees a write each pass; the
    // Unit value itself carries no data.
    layoutDone.value = Unit
    // Only an Unknown source is switched to Content, so a source that is already set is left
    // unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Clears the refs and constraints from the previous pass so that createRefs and the snapshot
    // below reflect only this composition.
    reset()
    val (ivLeft, mid2, mid4, mid6, ivRight) = createRefs()
    // ivRight is left out of the chain so the badge can sit in the corner without pushing the
    // stacked items down.
    createVerticalChain(ivLeft, mid2, mid4, mid6, chainStyle = ChainStyle.Packed)

    val streakIconPadding = Modifier.padding(top = 30.dp).constrainAs(ivLeft) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(mid2.top)
        width = Dimension.preferredValue(52.dp)
        height = Dimension.preferredWrapContent
        // With a bias of 0, the icon keeps to the top of its chain slot instead of centring in it.
        verticalBias = 0f
    }
    AsyncImage(
        model = R.drawable.ic_writing_practice_streak,
        contentDescription = "Streak",
        modifier = streakIconPadding,
        contentScale = ContentScale.FillWidth,
    )

    Box(
        modifier = Modifier.padding(top = 23.dp).constrainAs(mid2) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(ivLeft.bottom)
            bottom.linkTo(mid4.top)
        },
        contentAlignment = Alignment.TopStart,
    ) {
        val density = LocalDensity.current
        val fontSize = 44.sp
        val stroke = 8.dp
        // Keyed on streakDays, so the string, and through it the glyph path below, is rebuilt only
        // when the count changes.
        val streakNumber = remember(streakDays) { streakDays.toString() }
        val fontSizePx = with(density) { fontSize.toPx() }
        val strokePx = with(density) { stroke.toPx() }
        val textPaint = remember {
            TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                typeface = Typeface.DEFAULT_BOLD
            }
        }
        // Set on every pass rather than inside remember, because fontSizePx depends on the current
        // density.
        textPaint.textSize = fontSizePx
        // The path is laid out with its baseline at y = 0, so the glyph tops have negative y
        // values; computeBounds records that offset for the translate below.
        val outlineTextPath = remember(streakNumber, fontSizePx) {
            Path().also { path ->
                textPaint.getTextPath(streakNumber, 0, streakNumber.length, 0f, 0f, path)
            }
        }
        val outlineTextBounds = remember(outlineTextPath) {
            RectF().also { bounds -> outlineTextPath.computeBounds(bounds, true) }
        }
        // Bounds plus one stroke margin on each side, converted to sp for Placeholder. For
        // example, a 60px-wide path with 8dp at density 2 gives 16px strokes, so 60 + 32 = 92px,
        // which is 46sp at font scale 1.
        val outlineTextWidthSp = with(density) { (outlineTextBounds.width() + strokePx * 2f).toSp() }
        val outlineTextHeightSp = with(density) { (outlineTextBounds.height() + strokePx * 2f).toSp() }
        val outlinePaint = remember(strokePx) {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeJoin = Paint.Join.ROUND
                strokeCap = Paint.Cap.ROUND
            }
        }
        outlinePaint.color = android.graphics.Color.RED
        // A stroke is centred on the path, so half of this width, which is strokePx, extends
        // beyond the glyph edge and exactly fills the margin reserved in the placeholder.
        outlinePaint.strokeWidth = strokePx * 2f
        val annotatedString = buildAnnotatedString {
            appendInlineContent(id = "streak")
            append("일")
        }

        // The placeholder aligns to the text bottom, and font padding is turned off, so the
        // outlined number sits level with the 18sp suffix.
        Text(
            text = annotatedString,
            modifier = Modifier,
            inlineContent = mapOf(
                "streak" to InlineTextContent(
                    Placeholder(
                        width = outlineTextWidthSp,
                        height = outlineTextHeightSp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom,
                    ),
                ) {
                    // Draws the outlined streak number, shifted so the stroke fits inside the placeholder
                    Canvas(modifier = Modifier.fillMaxSize()) {
                        drawIntoCanvas { canvas ->
                            canvas.nativeCanvas.apply {
                                save()
                                // Moves the path's top-left corner to (strokePx, strokePx). For
                                // example, with bounds left 2, top -30 and strokePx 16, this
                                // translates by (14, 46). The save/restore pair keeps the
                                // translation from affecting later drawing.
                                translate(strokePx - outlineTextBounds.left, strokePx - outlineTextBounds.top)
                                drawPath(outlineTextPath, outlinePaint)
                                restore()
                            }
                        }
                    }
                },
            ),
            style = LocalTextStyle.current.copy(
                color = Color(0xFF959AA6),
                fontSize = 18.sp,
                lineHeight = 18.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )
    }
    val textPraticingPadding = Modifier.padding(top = 14.dp).constrainAs(mid4) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(mid2.bottom)
        bottom.linkTo(mid6.top)
    }
    // A streak of zero or less falls through to the start prompt.
    Text(
        text = if (streakDays > 0) "연속 쓰기 중!" else "오늘 쓰기를 시작해보세요!",
        modifier = textPraticingPadding,
        style = LocalTextStyle.current.copy(
            color = Color(0xFF222222),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 26.sp,
        ),
    )
    // The outer top and bottom padding sit outside the rounded background and act as margins,
    // while the two later paddings are inside the pill.
    val textBestStreakPadding = Modifier
        .padding(top = 31.dp, bottom = 26.dp)
        .background(
            color = Color(0xFFFFF0F0),
            shape = RoundedCornerShape(50.dp),
        )
        .padding(horizontal = 14.dp)
        .padding(top = 11.dp, bottom = 9.dp)
        .constrainAs(mid6) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(mid4.bottom)
            // Linking the chain's last item to the parent bottom closes the chain, so the packed
            // group can be positioned between the parent edges.
            bottom.linkTo(parent.bottom)
        }
    Text(
        text = "최고 기록 ${bestStreak}일",
        modifier = textBestStreakPadding,
        style = LocalTextStyle.current.copy(
            color = Color(0xFFF33848),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
        ),
    )
    val colorNew = Color(0xFFF33848)
    val colorBest = Color(0xFFFF6D18)
    // This is a plain float that is turned into dp both for the badge's bottom-start corner radius
    // and for its horizontal padding.
    val screenPadding = 14f
    val textNewBestModifier = Modifier.background(
        brush = Brush.linearGradient(listOf(colorNew, colorBest)),
        shape = RoundedCornerShape(
            bottomStart = screenPadding.dp,
        )
    ).padding(
        start = screenPadding.dp,
        top = 8f.dp + 1.5f.dp,
        end = screenPadding.dp + 2f.dp,
        bottom = 8f.dp + .5f.dp,
    ).constrainAs(ivRight) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
        // Gone takes the badge out of layout entirely, so it occupies no space when there is no
        // new best.
        visibility = if (isNewBest) Visibility.Visible else Visibility.Gone
    }
    Text(
        text = "NEW BEST",
        modifier = textNewBestModifier,
        style = LocalTextStyle.current.copy(
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 16.sp,
        ),
    )
    // The first constraint set seeds both ends; later ones are sent on for animation
    SideEffect {
        // Copies the scope's current container into a standalone set, taken only after the
        // composition has committed.
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // Until both ends exist, the snapshot is stored directly instead of being sent on.
        if (firstSet.value != null && lastSet.value != null) {
            // trySend never suspends; if the channel cannot accept the set, this snapshot is
            // dropped.
            constraintSetChannel.trySend(newSet)
        } else {
            firstSet.value = newSet
            // Both ends point at the same initial set, so the first transition starts and ends at
            // identical constraints.
            lastSet.value = firstSet.value
        }
    }
}
