/*
 * Shows a Bible verse in a bottom sheet that sits at the bottom of the screen, with a close button
 * above it, a bold reference title, and scrollable verse text with a slim scrollbar.
 * ShowVerseScreen collects the ShowVerseViewModel state through Orbit and passes it to the
 * stateless ShowVerseContent. User actions flow back as intents through onIntent. The screen also
 * listens for the view model's OnClose side effect and turns it into the caller's onClose
 * callback.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import lib.bible.R
import lib.bible.writingpractice.ui.util.ScrollbarStyle
import lib.bible.writingpractice.ui.util.VerticalScrollbar
import lib.bible.writingpractice.ui.util.rememberScrollbarAdapter
import lib.bible.writingpractice.ui.viewmodel.ShowVerseViewModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Draws only from the given state and sends clicks back as intents, so it can be previewed or
 * reused without a view model.
 */
@Composable
fun ShowVerseContent(
    modifier: Modifier = Modifier,
    state: ShowVerseViewModel.State,
    onIntent: (ShowVerseViewModel.Intent) -> Unit
) {
    BoxWithConstraints(modifier.fillMaxWidth()) {
        // Shadows the scope's maxHeight with a fraction of it, which caps the sheet's height. For
        // example, a 1000.dp container allows about 715.5.dp of sheet.
        val maxHeight = maxHeight * 0.71549296f

        // Anchored to the bottom center with bottom arrangement, so a short verse gives a short
        // sheet that hugs the screen's bottom edge instead of floating.
        Column(
            modifier = modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .heightIn(max = maxHeight),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // The close button sits right-aligned above the sheet. It sends OnCloseClick, and
                // closing itself happens only when the view model emits OnClose, which
                // ShowVerseScreen handles.
                AsyncImage(
                    model = R.drawable.img_writing_practice_bottom_sheet_close,
                    contentDescription = null,
                    modifier = Modifier
                        .size(46.dp)
                        .clickable { onIntent(ShowVerseViewModel.Intent.OnCloseClick) })

                Spacer(modifier = Modifier.width(12.dp))
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The white sheet body: only the top corners are rounded, so it meets the bottom edge
            // squarely.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = Color(0xFFFFFFFF),
                        shape = RoundedCornerShape(
                            topStart = 28.dp,
                            topEnd = 28.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(14.dp))

                // A 40 by 4 dp rounded grey bar used as a decorative handle. It has no gesture
                // attached.
                Spacer(
                    modifier = Modifier
                        .size(width = 40.dp, height = 4.dp)
                        .background(
                            Color(0xFFE0E0EA),
                            RoundedCornerShape(10.dp)
                        )
                )

                Spacer(modifier = Modifier.height(11.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Keyed on verseContent, so the title is rebuilt only when a new verse
                        // object arrives. A null verseContent yields an empty title.
                        val title by remember(state.verseContent) {
                            derivedStateOf {
                                buildString {
                                    state.verseContent?.let { verseContent ->
                                        append(verseContent.bookTitle)
                                        // A value of -1 in either chapter or verse drops the whole
                                        // reference. For example, chapter 3 and verse 16 give
                                        // "bookTitle 3:16", while chapter 3 and verse -1 give just
                                        // the book title.
                                        if (verseContent.chapter != -1 && verseContent.verse != -1) {
                                            append(" ")
                                            append(verseContent.chapter)
                                            append(":")
                                            append(verseContent.verse)
                                        }
                                    }
                                }
                            }
                        }

                        Text(
                            text = title,
                            color = Color(0xFF000000),
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(R.font.roboto_bold))
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))
                }


                Spacer(modifier = Modifier.height(11.dp))

                // IntrinsicSize.Min sizes the layout to its content's minimal intrinsic height,
                // within the sheet's height cap. The scrollbar's fillMaxHeight then matches the
                // text column instead of stretching further.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                ) {
                    // One scroll state drives both the text column and, through the adapter, the
                    // scrollbar, so the thumb tracks the text's scroll position.
                    val scrollState = rememberScrollState()
                    val scrollbarAdapter = rememberScrollbarAdapter(scrollState)
                    val (scrollColumn, scroller) = createRefs()

                    // Linked to all four parent edges with fillToConstraints width, the column
                    // spans the full layout. Padding is applied after constrainAs, so the grey
                    // background still reaches the edges while the text is inset by 20.dp.
                    Column(
                        modifier = Modifier
                            .background(Color(0xFFF5F7FB))
                            .verticalScroll(scrollState)
                            .constrainAs(scrollColumn) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                width = Dimension.fillToConstraints
                            }
                            .padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Spacer(modifier = Modifier.height(20.dp))

                        // A missing verse shows blank text rather than failing, matching the empty
                        // title above.
                        Text(
                            text = state.verseContent?.contents ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFFF5F7FB)),
                            color = Color(0xFF222222),
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(lib.page.core.R.font.roboto_regular)),
                        )

                        Spacer(modifier = Modifier.height(30.dp))
                    }

                    // The scrollbar is drawn over the text column. A transparent track leaves only
                    // the thumb visible, and a minThumbLength of 4.dp keeps it from shrinking to
                    // nothing on long text.
                    VerticalScrollbar(
                        adapter = scrollbarAdapter,
                        modifier = Modifier
                            .fillMaxHeight()
                            .constrainAs(scroller) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end, margin = 6.dp)
                                // Linked to both parent edges, the bias of 1 pushes the narrow
                                // scrollbar to the end side, 6.dp in from the right edge.
                                horizontalBias = 1f
                            },
                        style = ScrollbarStyle(
                            minThumbLength = 4.dp,
                            shape = RoundedCornerShape(30.dp),
                            trackColor = Color.Transparent,
                            thumbColor = Color(0xFFE0E0EA),
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Connects the view model to the stateless content. The default viewModel() gives a view model
 * scoped to the current owner unless the caller passes one in.
 */
@Composable
fun ShowVerseScreen(
    modifier: Modifier = Modifier,
    model: ShowVerseViewModel = viewModel(),
    onClose: () -> Unit
) {
    val state by model.collectAsState()
    // The side-effect collector can outlive a recomposition, so it reads onClose through this
    // updated state. That way it always calls the latest callback rather than the one captured on
    // first composition.
    val currentOnClose by rememberUpdatedState(onClose)

    // OnClose is the only side effect handled here; it just forwards to the caller, which owns
    // dismissing the screen.
    model.collectSideEffect { sideEffect ->
        when (sideEffect) {
            ShowVerseViewModel.SideEffect.OnClose -> {
                currentOnClose.invoke()
            }
        }
    }

    // Intents go straight to the view model's onIntent, so all reactions to clicks are decided
    // there.
    ShowVerseContent(
        modifier = modifier,
        state = state,
        onIntent = model::onIntent
    )
}
