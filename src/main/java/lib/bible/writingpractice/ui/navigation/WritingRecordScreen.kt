/*
 * Renders the writing-record screen: a streak card above a month calendar, a back button in the
 * top bar, and save and share buttons in the bottom bar. WritingRecordScreen collects the view
 * model's state and side effects, then passes the state and the model's onIntent to
 * WritingRecordContent. Every tap therefore becomes an Intent, and the model answers either
 * through new state or through a SideEffect. The save and share effects capture the window into a
 * bitmap through ScreenshotUtils and report the outcome with a Toast. StreakCard draws the streak
 * count as a stroked glyph outline inside a Text, and WritingCalendar lays out a Sunday-first
 * month grid through CalendarGrid and CalendarDay.
 */
package lib.bible.writingpractice.ui.navigation

import android.app.Activity
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Visibility
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.collections.immutable.ImmutableSet
import lib.bible.R
import lib.bible.writingpractice.ui.util.ScreenshotUtils
import lib.bible.writingpractice.ui.viewmodel.WritingRecordViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Entry composable that connects WritingRecordViewModel to the stateless content. State flows down
 * through collectAsState, user actions flow up as Intents, and one-shot events come back as
 * SideEffects handled in the collector below. Navigation is not done here: PopBackStack only
 * invokes the onPopBackStack callback the caller supplied.
 */
@Composable
fun WritingRecordScreen(
    modifier: Modifier = Modifier,
    model: WritingRecordViewModel = viewModel(),
    onPopBackStack: () -> Unit,
) {
    val state by model.collectAsState()
    // Wrapping the callback in rememberUpdatedState lets the long-lived side-effect collector
    // always call the latest onPopBackStack passed by the caller, without restarting collection
    // when the lambda instance changes between recompositions.
    val onPopBackStackState by rememberUpdatedState(newValue = onPopBackStack)
    val context = LocalContext.current
    val view = LocalView.current
    // The window is only available when the composition's context is an Activity. Otherwise it is
    // null, and the save and share branches below skip the capture entirely and show no Toast.
    val window = (context as? Activity)?.window

    // Handles each one-shot SideEffect the model emits. The capture work runs in the
    // ScreenshotUtils callback, so the Toasts are shown from inside that callback rather than
    // directly in this block.
    model.collectSideEffect { sideEffect ->
        when (sideEffect) {
            WritingRecordViewModel.SideEffect.PopBackStack -> onPopBackStackState()

            // Save path: capture the view, write the bitmap to the gallery, then report the
            // result. Two separate outcomes produce the failure Toast: a null bitmap from the
            // capture, or a null Uri from the gallery write.
            WritingRecordViewModel.SideEffect.SaveImage -> {
                if (window != null) {
                    // The bitmap arrives asynchronously and may be null, so every result must be
                    // checked inside this callback.
                    ScreenshotUtils.requestPixelCopy(
                        window,
                        view,
                    ) { bitmap ->
                        if (bitmap != null) {
                            // Appending the timestamp from ScreenshotUtils gives each saved
                            // capture its own name, so repeated saves produce distinct filenames.
                            val filename = "writing_record_${ScreenshotUtils.getTimestamp()}"
                            val imageUri = ScreenshotUtils.saveBitmapToGallery(
                                context,
                                bitmap,
                                filename,
                            )
                            // A non-null Uri from saveBitmapToGallery is treated as success; a
                            // null Uri falls through to the failure message.
                            if (imageUri != null) {
                                Toast.makeText(
                                    context,
                                    "이미지를 저장했습니다.",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    "이미지 저장에 실패했습니다.",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            }
                        } else {
                            // Reached when the capture itself produced no bitmap; this shows the
                            // same message as a failed gallery write.
                            Toast.makeText(
                                context,
                                "이미지 저장에 실패했습니다.",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }
            // Share path: same capture step as saving, but the bitmap goes to
            // ScreenshotUtils.shareBitmap instead of the gallery. Only a failed capture shows a
            // Toast here.
            WritingRecordViewModel.SideEffect.ShareImage -> {
                if (window != null) {
                    ScreenshotUtils.requestPixelCopy(
                        window,
                        view,
                    ) { bitmap ->
                        if (bitmap != null) {
                            // No result is checked after sharing, so nothing is shown on this
                            // branch.
                            ScreenshotUtils.shareBitmap(context, bitmap)
                        } else {
                            Toast.makeText(
                                context,
                                "이미지 공유에 실패했습니다.",
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                    }
                }
            }
        }
    }

    // The content receives only plain state and a function reference, which keeps it independent
    // of the view model.
    WritingRecordContent(
        modifier = modifier,
        state = state,
        onIntent = model::onIntent,
    )
}

/**
 * Stateless screen layout. Every user action is forwarded through onIntent; the only state held
 * here is scroll state.
 */
@Composable
private fun WritingRecordContent(
    modifier: Modifier = Modifier,
    state: WritingRecordViewModel.State,
    onIntent: (WritingRecordViewModel.Intent) -> Unit,
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 14.dp,
                        vertical = 18.dp,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back button: it sends OnBackClick to the model, which is expected to answer with
                // the PopBackStack side effect handled above.
                AsyncImage(
                    model = R.drawable.ic_writing_practice_back,
                    contentDescription = "Back",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onIntent(WritingRecordViewModel.Intent.OnBackClick) },
                )
                // The weight makes the title take all width left between the back icon and the
                // trailing spacer.
                Text(
                    text = "쓰기 기록",
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF222222),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                    modifier = Modifier.weight(1f),
                )
                // This spacer matches the 24dp back icon, so the weighted title stays visually
                // centred in the row.
                Spacer(modifier = Modifier.size(24.dp))
            }
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    30.dp,
                    Alignment.CenterHorizontally,
                ),
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The 54dp white circle is padded by 14dp on each side, so the icon itself is
                    // drawn in the inner 26dp square.
                    AsyncImage(
                        model = R.drawable.ic_writing_pratice_image_save,
                        contentDescription = "Save",
                        modifier = Modifier
                            .size(54.dp)
                            .background(
                                color = Color.White,
                                shape = CircleShape,
                            )
                            .padding(14.dp)
                            .clickable { onIntent(WritingRecordViewModel.Intent.OnSaveImage) },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "이미지 저장",
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF7B8191),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = (-0.07).em,
                            lineHeight = 14.sp,
                        ),
                    )
                }
                // The share button mirrors the save button's layout but sends OnShareImage
                // instead.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top,
                ) {
                    AsyncImage(
                        model = R.drawable.ic_writing_pratice_image_share,
                        contentDescription = "Share",
                        modifier = Modifier
                            .size(54.dp)
                            .background(
                                color = Color.White,
                                shape = CircleShape,
                            )
                            .padding(14.dp)
                            .clickable { onIntent(WritingRecordViewModel.Intent.OnShareImage) },
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "이미지 공유",
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF7B8191),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = (-0.07).em,
                            lineHeight = 14.sp,
                        ),
                    )
                }
            }
        },
        containerColor = Color(0xFFF5F7FB),
    ) { innerPadding ->
        ConstraintLayout(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    horizontal = 20.dp,
                ),
        ) {
            // Inside the scrolling ConstraintLayout, the calendar is anchored below the streak
            // card, so the two stack vertically in that order.
            val (streakCardRef, calendarRef) = createRefs()

            StreakCard(
                modifier = Modifier.constrainAs(streakCardRef) {
                    top.linkTo(parent.top)
                },
                currentStreak = state.currentStreak,
                bestRecord = state.bestRecord,
                isNewBest = state.isNewBest,
            )
            WritingCalendar(
                modifier = Modifier.constrainAs(calendarRef) {
                    // Month navigation is forwarded as OnMonthChanged. The model is then
                    // responsible for updating selectedYearMonth, and the calendar re-renders from
                    // that state.
                    top.linkTo(streakCardRef.bottom)
                },
                month = state.selectedYearMonth,
                date = state.today,
                writtenDates = state.writingDates,
                onMonthChange = { newMonth ->
                    onIntent(WritingRecordViewModel.Intent.OnMonthChanged(newMonth))
                },
            )
        }
    }
}

/**
 * Card showing the current streak, a status message and the best record, plus a corner tag shown
 * only when isNewBest is true. The image, number, message and best-record pill form a packed
 * vertical chain; the tag sits outside the chain, pinned to the card's top-end corner.
 */
@Composable
internal fun StreakCard(
    modifier: Modifier = Modifier,
    currentStreak: Int,
    bestRecord: Int,
    isNewBest: Boolean,
) {
    // The shape is remembered once and shared by the shadow, the background and the clip, so all
    // three follow the same 26dp corners.
    val shape = remember { RoundedCornerShape(26.dp) }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow(shape) {
                // With a zero offset the shadow spreads evenly on all sides, and the 20dp blur
                // radius sets how soft it looks.
                offset = Offset(0f, 0f)
                radius = 20.dp.toPx()
                spread = 0.dp.toPx()
                color = Color(0xFFDADBEA)
                alpha = 0.8f
            }
            .background(
                color = Color.White,
                shape = shape,
            )
            .clip(shape),
    ) {
        // The destructuring creates five references, one for each child below.
        val (image, streak, message, streakSuffix, newBestTag) = createRefs()

        // The packed chain groups these four children together and centres them vertically; the
        // padding on each child supplies the gaps between them.
        createVerticalChain(image, streak, message, streakSuffix, chainStyle = ChainStyle.Packed)

        // FillWidth scales the image to the width it is given while keeping its aspect ratio.
        AsyncImage(
            model = R.drawable.ic_writing_practice_streak,
            contentScale = ContentScale.FillWidth,
            contentDescription = "Streak",
            modifier = Modifier
                .padding(
                    top = 30.dp,
                )
                .constrainAs(image) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(streak.bottom)
                },
        )

        // TopStart aligns the inline streak text to the top-left corner of this box.
        Box(
            modifier = Modifier
                .padding(
                    top = 23.dp,
                )
                .constrainAs(streak) {
                    top.linkTo(image.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(message.top)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            val density = LocalDensity.current
            // The string is only rebuilt when currentStreak changes. The path is keyed on it, so a
            // new number produces a new outline.
            val streakText = remember(currentStreak) { currentStreak.toString() }
            val streakSize = with(density) { 44.sp.toPx() }
            val borderWidth = with(density) { 8.dp.toPx() }

            // The streak number is drawn as a path outline placed inline before the suffix.
            val textPaint = remember {
                // The paint is created once, but its textSize is set on every composition just
                // below, so a density change still takes effect.
                TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                    typeface = Typeface.DEFAULT_BOLD
                }
            }
            // This must run before the path is built, because getTextPath measures glyphs using
            // the paint's current size.
            textPaint.textSize = streakSize
            // getTextPath puts the baseline at y = 0, so the glyphs sit mostly above the origin
            // and the path's top bound comes out negative.
            val streakPath = remember(streakText, streakSize) {
                Path().also { path ->
                    textPaint.getTextPath(streakText, 0, streakText.length, 0f, 0f, path)
                }
            }
            // The true bounds of the glyph outline decide both the placeholder size and the
            // translation applied when drawing.
            val streakBounds = remember(streakPath) {
                RectF().also { bounds -> streakPath.computeBounds(bounds, true) }
            }
            // A stroke is centred on the path, so it extends half its width, which equals
            // borderWidth, beyond each edge. The total extra width on each axis is therefore
            // strokeWidth. For example, at density 2, borderWidth is 16px and strokeWidth is 32px.
            val strokeWidth = 2f * borderWidth
            // The placeholder is sized in sp, so pixels are converted back. For example, with
            // bounds 50px wide, 32px of stroke and density 2 at font scale 1, the width is 82px,
            // which becomes 41sp.
            val placeholderWidth = with(density) { (streakBounds.width() + strokeWidth).toSp() }
            val placeholderHeight = with(density) { (streakBounds.height() + strokeWidth).toSp() }
            val strokePaint = remember(borderWidth) {
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    strokeJoin = Paint.Join.ROUND
                    strokeCap = Paint.Cap.ROUND
                }
            }
            // Color and width are assigned on every composition, so the paint always matches the
            // current borderWidth, even though it is remembered.
            strokePaint.color = android.graphics.Color.RED
            strokePaint.strokeWidth = strokeWidth

            // The inline-content marker is placed before a literal suffix, so the stroked number
            // renders immediately to the left of the suffix text.
            val annotatedStreakText = buildAnnotatedString {
                appendInlineContent("streak")
                append("일")
            }

            Text(
                text = annotatedStreakText,
                inlineContent = mapOf(
                    "streak" to InlineTextContent(
                        placeholder = Placeholder(
                            width = placeholderWidth,
                            height = placeholderHeight,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextBottom,
                        ),
                        children = {
                            Canvas(modifier = Modifier.fillMaxSize()) {
                                // The native canvas is used because the path and paint are
                                // android.graphics objects. save and restore keep the translation
                                // local to this one draw.
                                drawIntoCanvas { canvas ->
                                    canvas.nativeCanvas.save()
                                    // The shift moves the outline's left and top edges to
                                    // borderWidth, so the stroke starts exactly at 0. For example,
                                    // with a bounds top of -60px and borderWidth 16px, the path
                                    // moves down by 76px.
                                    canvas.nativeCanvas.translate(
                                        borderWidth - streakBounds.left,
                                        borderWidth - streakBounds.top,
                                    )
                                    // Only the STROKE style is drawn, so the number appears as an
                                    // outline with no fill.
                                    canvas.nativeCanvas.drawPath(streakPath, strokePaint)
                                    canvas.nativeCanvas.restore()
                                }
                            }
                        },
                    ),
                ),
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF959AA6),
                    fontSize = 18.sp,
                    lineHeight = 18.sp,
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    ),
                ),
            )
        }

        // A positive streak selects the first message; zero or a negative value selects the second
        // one.
        Text(
            text = if (currentStreak > 0) "연속 쓰기 중!" else "오늘 쓰기를 시작해보세요!",
            style = LocalTextStyle.current.copy(
                color = Color(0xFF222222),
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 26.sp,
            ),
            modifier = Modifier
                .padding(
                    top = 14.dp,
                )
                .constrainAs(message) {
                    top.linkTo(streak.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(streakSuffix.top)
                },
        )

        // The outer padding acts as a margin around the pill. The background is then drawn, and
        // the inner padding spaces the text within the pill.
        Text(
            text = "최고 기록 ${bestRecord}일",
            style = LocalTextStyle.current.copy(
                color = Color(0xFFF33848),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp,
            ),
            modifier = Modifier
                .padding(
                    top = 31.dp,
                    bottom = 26.dp,
                )
                .background(
                    color = Color(0xFFFFF0F0),
                    shape = RoundedCornerShape(50.dp),
                )
                .padding(horizontal = 14.dp)
                .padding(
                    top = 11.dp,
                    bottom = 9.dp,
                )
                .constrainAs(streakSuffix) {
                    top.linkTo(message.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                },
        )

        // Only the bottom-start corner is rounded. The top-end corner is shaped by the card's
        // clip, since this tag is pinned flush to that corner.
        Text(
            text = "NEW BEST",
            style = LocalTextStyle.current.copy(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 16.sp,
            ),
            modifier = Modifier
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(Color(0xFFF33848), Color(0xFFFF6D18)),
                    ),
                    shape = RoundedCornerShape(
                        bottomStart = 14.dp,
                    ),
                )
                .padding(
                    start = 14.dp,
                    top = 9.5.dp,
                    end = 16.dp,
                    bottom = 8.5.dp,
                )
                .constrainAs(newBestTag) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    // Gone removes the tag from layout when isNewBest is false. Because it is not
                    // in the chain, the other children are not affected.
                    visibility = if (isNewBest) Visibility.Visible else Visibility.Gone
                },
        )
    }
}

/**
 * Calendar card with month navigation, a Sunday-first weekday header and the day grid. The arrows
 * do not change the month themselves; they report the neighbouring YearMonth through
 * onMonthChange, and the grid follows whatever month the caller passes back.
 */
@Composable
internal fun WritingCalendar(
    modifier: Modifier = Modifier,
    month: YearMonth,
    date: LocalDate,
    writtenDates: ImmutableSet<LocalDate>,
    onMonthChange: (YearMonth) -> Unit,
) {
    // The shape is remembered once and shared by the shadow and the background. This shadow uses
    // half the alpha of the streak card's.
    val shape = remember { RoundedCornerShape(26.dp) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .dropShadow(shape) {
                offset = Offset(0f, 0f)
                radius = 20.dp.toPx()
                spread = 0.dp.toPx()
                color = Color(0xFFDADBEA)
                alpha = 0.4f
            }
            .background(
                color = Color.White,
                shape = shape,
            )
            .padding(
                start = 14.dp,
                top = 20.dp,
                end = 14.dp,
                bottom = 14.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text is rebuilt only when the month changes. The pattern gives a four-digit
            // year, a dot and a two-digit month.
            val monthText = remember(month) {
                DateTimeFormatter.ofPattern("yyyy.MM").format(month)
            }
            // minusMonths rolls over the year boundary, so stepping back from the first month
            // yields the last month of the previous year.
            Image(
                imageVector = Icons.Default.ArrowBackIosNew,
                contentDescription = "Previous Month",
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onMonthChange(month.minusMonths(1L)) },
            )
            Text(
                text = monthText,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF222222),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                ),
            )
            // plusMonths likewise rolls into the next year after the last month.
            Image(
                imageVector = Icons.Default.ArrowForwardIos,
                contentDescription = "Next Month",
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onMonthChange(month.plusMonths(1L)) },
            )
        }

        Spacer(modifier = Modifier.height(14.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The header order must match the Sunday-first column index that CalendarGrid
            // computes, or the day numbers would sit under the wrong weekday.
            val daysOfWeek = remember {
                listOf(
                    DayOfWeek.SUNDAY,
                    DayOfWeek.MONDAY,
                    DayOfWeek.TUESDAY,
                    DayOfWeek.WEDNESDAY,
                    DayOfWeek.THURSDAY,
                    DayOfWeek.FRIDAY,
                    DayOfWeek.SATURDAY,
                )
            }
            for (day in daysOfWeek) {
                key(day) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The short English name is cut to its first two letters, so each header
                        // shows a two-letter abbreviation.
                        Text(
                            text = day.getDisplayName(java.time.format.TextStyle.SHORT, Locale.ENGLISH).substring(
                                0,
                                2,
                            ),
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF959AA6),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp,
                            ),
                        )
                    }
                }
            }
        }
        // The grid reuses the same month and date as the header, so the header and the grid always
        // show the same month.
        CalendarGrid(
            month = month,
            date = date,
            writtenDates = writtenDates,
        )
    }
}

/**
 * Lays out the month as rows of seven columns. Each cell's day number is derived from its row and
 * column minus the weekday offset of the 1st; cells outside the month stay empty.
 */
@Composable
private fun CalendarGrid(
    month: YearMonth,
    date: LocalDate,
    writtenDates: Set<LocalDate>,
) {
    val firstDayOfMonth = month.atDay(1)
    val lastDayOfMonth = month.atEndOfMonth()
    // Sunday-first column index of the 1st day of the month
    val firstDayOfWeekValue = firstDayOfMonth.dayOfWeek.value % 7
    // This is the number of days in the month: 28 to 31.
    val daysInMonth = lastDayOfMonth.dayOfMonth

    // Leading blank cells plus the month's days give the count of cells the grid must cover.
    val totalCells = firstDayOfWeekValue + daysInMonth
    // This is a ceiling division by 7. For a 31-day month whose 1st is a Saturday (offset 6),
    // there are 37 cells, so (37 + 6) / 7 gives 6 rows. A 28-day month starting on a Sunday needs
    // exactly 4 rows.
    val weeks = (totalCells + 6) / 7

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The row count varies between months, so the rows are rebuilt from weeks on each
        // composition.
        for (week in 0 until weeks) {
            // Keying on the month means that switching months creates fresh rows instead of
            // reusing the previous month's.
            key(month, week) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (col in 0 until 7) {
                        // The per-cell key includes the month, so remembered values inside a cell
                        // are discarded when the month changes.
                        key(month, week, col) {
                            // This maps a grid position to a day of the month. With offset 6, week
                            // 0 and column 6 give 6 - 6 + 1 = 1, while earlier columns give zero
                            // or less and stay blank.
                            val dayNumber = (week * 7 + col) - firstDayOfWeekValue + 1
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .aspectRatio(1f),
                                contentAlignment = Alignment.Center,
                            ) {
                                // Out-of-range cells still render an empty weighted Box, which
                                // keeps every row at seven equal columns.
                                if (dayNumber in 1..daysInMonth) {
                                    val currentDate = month.atDay(dayNumber)
                                    // Membership is recomputed only when the set or the cell's
                                    // date changes.
                                    val isWritten = remember(writtenDates, currentDate) {
                                        currentDate in writtenDates
                                    }
                                    val isToday = currentDate == date
                                    CalendarDay(
                                        day = dayNumber,
                                        isWritten = isWritten,
                                        isToday = isToday,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one day number in a circle. The written state takes priority over today: when both apply,
 * the written colour and bold weight are used.
 */
@Composable
private fun CalendarDay(day: Int, isWritten: Boolean, isToday: Boolean) {
    val writtenBg = Color(0xFFFF841F)
    val todayBg = Color(0xFFBDC2CD)
    // White text is used whenever a filled circle is drawn behind the number, that is, for written
    // days or today.
    val textColor =
        if (isWritten || isToday) {
            Color.White
        } else {
            Color(0xFF222222)
        }
    // The order of these checks sets the priority: a written day that is also today gets the
    // written background.
    val bgModifier =
        when {
            isWritten -> Modifier.background(color = writtenBg, shape = CircleShape)
            isToday -> Modifier.background(color = todayBg, shape = CircleShape)
            else -> Modifier
        }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .then(bgModifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = day.toString(),
            style = LocalTextStyle.current.copy(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = if (isWritten) FontWeight.Bold else FontWeight.Normal,
                lineHeight = 16.sp,
            ),
            modifier = Modifier.padding(6.dp),
        )
    }
}
