/*
 * Shows a paged list of months of verses under a statistics card with three figures: streak, this
 * month's percentage and cumulative total. DatedVerseListScreen collects four things from
 * DatedVerseListViewModel (the state, the paging flow, the set of written verse ids and the side
 * effects) and passes them to DatedVerseListContent. User actions go back to the ViewModel as
 * Intent values, and the ViewModel answers with SideEffect values. The screen turns each side
 * effect into one of its navigation callbacks. Expansion of months and dates is kept in a snapshot
 * set owned by the ViewModel, and the month headers change it directly.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.PersistentSet
import lib.bible.R
import lib.bible.writingpractice.data.ui.DatedVerseModel
import lib.bible.writingpractice.data.ui.VerseContent
import lib.bible.writingpractice.ui.composables.DatedVerseMonthHeader
import lib.bible.writingpractice.ui.util.containsDate
import lib.bible.writingpractice.ui.util.containsYearMonth
import lib.bible.writingpractice.ui.viewmodel.DatedVerseListViewModel
import lib.bible.writingpractice.ui.viewmodel.DatedVerseListViewModel.Intent
import lib.bible.writingpractice.ui.viewmodel.DatedVerseListViewModel.SideEffect
import lib.page.core.util.EventLogger
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import java.time.LocalDate
import java.time.temporal.TemporalAdjuster
import kotlinx.serialization.Serializable

/**
 * A serializable object with no fields. Its name matches the composable function below: a bare
 * reference means this object, and a call with arguments means the function.
 */
@Serializable
data object DatedVerseListScreen

/**
 * Stateless body of the screen. Every value comes in as a parameter, and `DatedVerseListScreen`
 * wires it to the ViewModel. The one exception is `expandedElements`, which this function mutates
 * directly rather than through an intent. `writingHistories` holds the ids of written verses.
 */
@Composable
fun DatedVerseListContent(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<DatedVerseModel.Month>,
    state: DatedVerseListViewModel.State,
    expandedElements: SnapshotStateSet<TemporalAdjuster>,
    writingHistories: PersistentSet<Int>,
    onIntent: (Intent) -> Unit,
    onNavigateToWritingRecord: () -> Unit,
) {
    // The top bar is a custom row, not a Material app bar. The innerPadding that the Scaffold
    // supplies keeps the list from drawing underneath it.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This 12dp spacer mirrors the one at the end of the row, which keeps the row
                // symmetric.
                Spacer(Modifier.width(12.dp))
                // Tapping the image does not navigate by itself. It sends OnBackClick, and any
                // navigation comes back as a PopBackStack side effect that DatedVerseListScreen
                // handles.
                AsyncImage(
                    model = R.drawable.ic_writing_practice_back,
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clickable {
                            // The event is logged before the intent is sent, so it is recorded
                            // whatever the ViewModel does with the click.
                            EventLogger.sendEventLog("writedate_click_back")
                            onIntent(Intent.OnBackClick)
                        }
                )
                // The title depends on the last dot-separated part of the package name. For
                // example, "x.y.cck" yields "cck" and the first title. Any other last part gives
                // the second title, and so does a name with no dots, because split then returns
                // the whole string.
                val packageName = LocalContext.current.packageName
                // With weight(1f) the title takes all the width the icon and spacers leave, so
                // TextAlign.Center centres it between them.
                Text(
                    text = if (packageName.split(".").last() == "cck") "복음 쓰기" else "성경쓰기",
                    modifier = Modifier.weight(1f),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF222222),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
                )
                // Same width as the back button so the title stays centred
                Spacer(Modifier.size(30.dp))
                // This is the right-hand twin of the leading 12dp spacer.
                Spacer(Modifier.width(12.dp))
            }
        },
        containerColor = Color(0xFFF5F7FB),
    ) { innerPadding ->
        val onVerseClicked = { verseContent: VerseContent, date: LocalDate ->
            onIntent(
                Intent.OnVerseClicked(
                    verseContent = verseContent,
                    status = verseContent.status,
                    date = date,
                )
            )
        }
        // The column only applies the Scaffold's inner padding. Every month header shares the
        // onVerseClicked lambda built above, which sends the verse's status as a separate field
        // next to the verse and its date.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // The list holds one fixed item keyed "statistics", followed by one entry per paged
            // month. The string keys keep scroll position tied to content when pages reload.
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // 요약
                item("statistics") {
                    // The shape is remembered so one instance is reused across recompositions. The
                    // shadow, background, border and clip all use it, so they draw the same
                    // rounded outline.
                    val shape = remember { RoundedCornerShape(12.dp) }
                    // Modifier order matters here. The 20dp padding is outside the card. The
                    // shadow is drawn behind the background. Clipping comes before clickable, so
                    // the ripple stays inside the rounded corners. The inner padding comes after
                    // clickable, so the whole card, padding included, responds to taps.
                    // IntrinsicSize.Min makes the row as tall as its tallest child, and the
                    // dividers stretch to that height instead of filling the screen.
                    Row(
                        modifier = Modifier
                            .padding(
                                horizontal = 20.dp
                            )
                            .height(IntrinsicSize.Min)
                            .dropShadow(shape) {
                                // With a zero offset the shadow spreads evenly on all sides. Dp
                                // values go through toPx because this block runs with the current
                                // density.
                                offset = Offset(0f, 0f)
                                radius = 20.dp.toPx()
                                spread = 0.dp.toPx()
                                color = Color(0xFFDADBEA)
                                alpha = 0.4f
                            }
                            .background(
                                Color(0xFFFEFEFE),
                                shape
                            )
                            .border(
                                1.dp,
                                Color(0xFFEAEDF5),
                                shape
                            )
                            .clip(shape)
                            .clickable {
                                // Unlike the back button, this click navigates straight through
                                // the callback rather than through an intent. The event is logged
                                // first.
                                EventLogger.sendEventLog("writedate_click_statistics")
                                onNavigateToWritingRecord()
                            }
                            .fillMaxWidth()
                            .padding(horizontal = 14.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(14.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each of the three cells has weight(1f), so they split the width left
                        // after the 14dp gaps and the two dividers equally. Each cell is an icon
                        // next to a label above a value.
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AsyncImage(
                                model = R.drawable.ic_writing_practice_streak,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // StepBased auto-size, with its maximum equal to the font size,
                                // lets the label shrink in narrow cells but never grow past 12sp.
                                // Setting lineHeight equal to the font size and turning off font
                                // padding keeps the text tight, so the 3dp spacer is the visible
                                // gap.
                                Text(
                                    text = "연속",
                                    modifier = Modifier.fillMaxWidth(),
                                    autoSize = TextAutoSize.StepBased(
                                        maxFontSize = 12.sp
                                    ),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF7B8191),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 12.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                )
                                Spacer(Modifier.height(3.dp))
                                // The streak count is shown as its plain string form, with the
                                // same shrink-only sizing capped at 17sp.
                                Text(
                                    text = state.continueCount.toString(),
                                    modifier = Modifier.fillMaxWidth(),
                                    autoSize = TextAutoSize.StepBased(
                                        maxFontSize = 17.sp
                                    ),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF575D6A),
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 17.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                )
                            }
                        }
                        // The divider fills the intrinsic height set on the parent row.
                        VerticalDivider(thickness = 1.dp, color = Color(0xFFEAEDF5))
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AsyncImage(
                                model = R.drawable.ic_writing_practice_month,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = "이번달",
                                    modifier = Modifier.fillMaxWidth(),
                                    autoSize = TextAutoSize.StepBased(
                                        maxFontSize = 12.sp
                                    ),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF7B8191),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 12.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                )
                                Spacer(Modifier.height(3.dp))
                                // The percentage is printed in the value's own string form
                                // followed by a percent sign: a value of 40 shows as "40%". Any
                                // rounding must already be done in the state.
                                Text(
                                    text = "${state.curMonthPracticePercentage}%",
                                    modifier = Modifier.fillMaxWidth(),
                                    autoSize = TextAutoSize.StepBased(
                                        maxFontSize = 17.sp
                                    ),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF575D6A),
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 17.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                )
                            }
                        }
                        VerticalDivider(thickness = 1.dp, color = Color(0xFFEAEDF5))
                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            AsyncImage(
                                model = R.drawable.ic_writing_practice_cumulative,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                            )
                            Spacer(Modifier.width(8.dp))
                            Column(
                                modifier = Modifier.weight(1f),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = "누적",
                                    modifier = Modifier.fillMaxWidth(),
                                    autoSize = TextAutoSize.StepBased(
                                        maxFontSize = 12.sp
                                    ),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF7B8191),
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Normal,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 12.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                )
                                Spacer(Modifier.height(3.dp))
                                // The cumulative count is shown the same way as the streak count.
                                Text(
                                    text = state.totalCount.toString(),
                                    modifier = Modifier.fillMaxWidth(),
                                    autoSize = TextAutoSize.StepBased(
                                        maxFontSize = 17.sp
                                    ),
                                    style = LocalTextStyle.current.copy(
                                        color = Color(0xFF575D6A),
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 17.sp,
                                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                                    ),
                                )
                            }
                        }
                    }
                }

                // itemKey builds each key from yearMonth, so the loaded months must have distinct
                // yearMonth values, because LazyColumn rejects duplicate keys. Placeholders get
                // paging's index-based key. The constant content type lets month rows reuse each
                // other's compositions. Calling items[index], unlike peek, tells Paging the index
                // was accessed, which can start loading more pages.
                items(
                    count = items.itemCount,
                    key = items.itemKey {
                        "DatedVerseModel.Month@${it.yearMonth}"
                    },
                    contentType = items.itemContentType {
                        "DatedVerseModel.Month"
                    }
                ) { index ->
                    items[index]?.let {
                        // The header asks two predicates whether a month or a date is expanded.
                        // The lookups go through the containsYearMonth and containsDate helpers on
                        // the shared set. Because the set is snapshot state, adding or removing an
                        // entry recomposes every header that read it.
                        DatedVerseMonthHeader(
                            modifier = Modifier.fillParentMaxWidth(),
                            containsYearMonth = { yearMonth ->
                                expandedElements.containsYearMonth(yearMonth)
                            },
                            containsDateInYearMonth = { date ->
                                expandedElements.containsDate(date)
                            },
                            month = it,
                            writingHistories = writingHistories,
                            onExpanded = { expandable, expanded ->
                                if (expanded) {
                                    // Adding an entry that is already expanded leaves the set
                                    // unchanged, as a set ignores duplicates.
                                    expandedElements.add(expandable)
                                } else {
                                    // Removing an entry that is absent is likewise a no-op.
                                    expandedElements.remove(expandable)
                                }
                            },
                            onVerseClicked = onVerseClicked
                        )
                    } ?: run {
                        // Placeholder while the page is not loaded yet
                        Spacer(
                            modifier = Modifier
                                .fillParentMaxWidth()
                                .height(120.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * By default viewModel() returns the instance scoped to the current ViewModelStoreOwner, so the
 * same ViewModel survives recomposition and configuration changes.
 */
@Composable
fun DatedVerseListScreen(
    modifier: Modifier = Modifier,
    model: DatedVerseListViewModel = viewModel(),
    onNavigateToShowVerseScreen: (verseContent: VerseContent) -> Unit,
    onNavigateToWriteVerseScreen: (verseContent: VerseContent, date: LocalDate) -> Unit,
    onNavigateToWritingRecord: () -> Unit,
    onPopBackStack: () -> Unit,
) {
    // 상태 구독 (UI 재그리기 트리거)
    val state by model.collectAsState()

    // 컬렉션 재그리기 방지
    val expandedElements = remember(model) {
        // The remembered set is the ViewModel's own instance, so expanded months and dates last as
        // long as the ViewModel, not just this composition.
        model.expandedElements
    }

    // 페이징
    val items = model.datedVerseModels.collectAsLazyPagingItems()

    // 작성한 기록
    val writingHistories by model.writingHistoriesFlow.collectAsState()

    // 람다 재실행 방지
    val currentOnNavigateToShowVerseScreen by rememberUpdatedState(onNavigateToShowVerseScreen)
    // collectSideEffect keeps running across recompositions. rememberUpdatedState lets it call the
    // newest callback passed in, without restarting collection.
    val currentOnNavigateToWriteVerseScreen by rememberUpdatedState(onNavigateToWriteVerseScreen)
    // This delegated value is read at composition time when it is passed to the content, so the
    // content receives the latest callback on each recomposition.
    val currentOnNavigateToWritingRecord by rememberUpdatedState(onNavigateToWritingRecord)
    val currentOnPopBackStack by rememberUpdatedState(onPopBackStack)

    // 사이드 이펙트 구독 (네비게이션)
    model.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is SideEffect.NavigateToShowVerseScreen -> {
                // Each side effect maps to exactly one navigation callback, with its arguments
                // passed through unchanged.
                currentOnNavigateToShowVerseScreen(sideEffect.verseContent)
            }

            is SideEffect.NavigateToWriteVerseScreen -> {
                // The verse and the date chosen in the list are passed on in that order.
                currentOnNavigateToWriteVerseScreen(
                    sideEffect.verseContent,
                    sideEffect.date,
                )
            }

            // PopBackStack is matched by equality without "is", which suggests it is a single
            // object rather than a class with fields.
            SideEffect.PopBackStack -> {
                currentOnPopBackStack()
            }
        }
    }

    // The intent handler is a bound reference to the ViewModel's onIntent, so every Intent from
    // the content goes straight to the same model.
    DatedVerseListContent(
        modifier = modifier,
        items = items,
        state = state,
        expandedElements = expandedElements,
        writingHistories = writingHistories,
        onIntent = model::onIntent,
        onNavigateToWritingRecord = currentOnNavigateToWritingRecord,
    )
}
