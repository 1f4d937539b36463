/*
 * Draws the onboarding flow in Compose: a pager fills the space above a dot row and a full-width
 * button, and each page shows its texts over a Lottie animation. The pager state drives the rest.
 * currentPage picks the active dot, the button label, and whether a tap scrolls on or calls
 * completeAction. Each page's animation loads from a raw resource and plays once, from its
 * starting progress to the end.
 */
package lib.bible.onboard

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch
import lib.bible.R

/**
 * The onboarding pager: one page per [pages] entry, page dots and a button that moves to the next
 * page; on the last page it runs [completeAction].
 */
@Composable
fun OnBoardCompose(
    pages: List<OnboardingPage>,
    completeAction: () -> Unit,
) {
    // The page count is read through a lambda, so it follows pages.size if the list changes.
    val pagerState = rememberPagerState { pages.size }
    val scope = rememberCoroutineScope()
    // Recomputed from currentPage on each recomposition; with 3 pages, index 2 >= 2 makes it true.
    // An empty list gives -1, so isLast is true at once and the button calls completeAction.
    val isLast = pagerState.currentPage >= pages.size - 1

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // weight(1f) gives the pager all the height the dots and button leave over.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) { index ->
            OnBoardPage(pages[index])
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // One 8dp dot per page. Only the dot matching currentPage is drawn in the stronger
            // blue.
            pages.indices.forEach { index ->
                Box(
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .size(8.dp)
                        .background(
                            if (index == pagerState.currentPage) Color(0xFF2544FF) else Color(0xFFCED3DE),
                            CircleShape
                        )
                )
            }
        }

        Button(
            onClick = {
                if (isLast) {
                    completeAction()
                } else {
                    // Scrolling suspends, so it runs in the remembered scope. From page 0 it
                    // animates to page 1.
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 24.dp)
                .height(52.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2544FF))
        ) {
            // The label switches to confirm on the last page, matching what the click does there.
            Text(
                text = stringResource(if (isLast) R.string.confirm else R.string.next_do),
                color = Color.White,
                fontSize = 17.sp
            )
        }
    }
}

/**
 * Lays out one page top to bottom: the top title, one Text per title line, then the animation
 * stretched over the remaining height.
 */
@Composable
private fun OnBoardPage(page: OnboardingPage) {
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(48.dp))
        Text(text = page.topTitle, modifier = Modifier.padding(horizontal = 24.dp))
        Spacer(modifier = Modifier.height(12.dp))
        // Each entry in title is its own line, with 2dp above and below it.
        page.title.forEach { line ->
            Text(text = line, modifier = Modifier.padding(horizontal = 24.dp, vertical = 2.dp))
        }
        Spacer(modifier = Modifier.height(24.dp))
        OnBoardLottie(
            info = page.lottieInfo,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun OnBoardLottie(info: OnBoardLottieInfo, modifier: Modifier) {
    // stringRes is passed as a raw resource id. composition stays null until that file has loaded.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(info.stringRes))
    // Remembered once per composition of the page, starting at initProgress rather than 0.
    val progress = remember { Animatable(info.initProgress) }
    // Keyed on composition, so the effect restarts when loading finishes. The null check skips the
    // first run, before the file has loaded.
    LaunchedEffect(composition) {
        if (composition != null) {
            // lottieSpeed is used as a duration in milliseconds, truncated to Int, so 1500.9
            // becomes 1500. Progress stops at 1, so the animation plays once and holds its last
            // frame.
            progress.animateTo(1f, tween(info.lottieSpeed.toInt()))
        }
    }

    // info.backgroundColor fills the box behind everything, and the animation is centred.
    Box(modifier = modifier.background(info.backgroundColor), contentAlignment = Alignment.Center) {
        // The layers are drawn in order, each over the one before.
        info.backgroundRes.forEach { layer ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(layer.backgroundColor)
            )
        }
        // Drawn after the layers so it sits on top. progress is read inside a lambda, so each
        // frame takes its current value.
        LottieAnimation(
            composition = composition,
            progress = { progress.value },
            modifier = Modifier.fillMaxSize()
        )
    }
}
