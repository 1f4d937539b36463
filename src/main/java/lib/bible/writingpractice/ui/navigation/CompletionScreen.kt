/*
 * Shows a completion screen after a writing session: a looping confetti animation fills the
 * background, a blurred image sits at the bottom, and a centered stamp area plays a one-shot stamp
 * animation before switching to a static stamp with "100%". Two state flags chain the animations.
 * A launched effect sets isStarted on first composition, which starts a delayed scale animation on
 * the headline. When that scale animation finishes, its listener sets isAnimating, which starts
 * the stamp animation. The two buttons each log an event through EventLogger and then call the
 * navigation callback passed in by the caller.
 */
package lib.bible.writingpractice.ui.navigation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import lib.bible.R
import lib.page.core.util.EventLogger

@Composable
fun CompletionScreen(
    onGoToList: () -> Unit,
    onGoToHome: () -> Unit
) {

    // Starts false so the scale target begins at 0; setting it to true once is what makes the
    // headline grow in.
    var isStarted by remember { mutableStateOf(false) }
    // Gates the stamp animation, and is set only by the scale animation's finished listener, so
    // the stamp waits until the headline has finished growing.
    var isAnimating by remember { mutableStateOf(false) } /*찍기*/

    // Animates from 0 to 1 over 1000 ms after a 500 ms delay, so the headline is fully shown and
    // the stamp starts about 1.5 s after the screen is composed.
    val scale by animateFloatAsState(
        targetValue = if (isStarted) 1f else 0f,
        animationSpec = tween(durationMillis = 1000, delayMillis = 500),
        label = "scale",
        finishedListener = { isAnimating = true }
    )

    // Keyed on Unit, so it runs once when the screen enters composition; flipping the flag here
    // instead of starting it true is what gives animateFloatAsState a 0-to-1 change to animate.
    LaunchedEffect(Unit) {
        isStarted = true
    }

    // The composition loads asynchronously and its value stays null until ready, so the stamp
    // draws nothing until then.
    val stampResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.stamp)
    )
    val stampComposition = stampResult.value
    // With the default single iteration, progress stays at 0 while isAnimating is false, then runs
    // once to 1 and holds there; reaching 1 is what switches the stamp area to its finished
    // branch.
    val progress by animateLottieCompositionAsState(
        composition = stampComposition,
        isPlaying = isAnimating
    )

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        /** 폭죽 애니메이션*/
        val confettiResult = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.confetti)
        )
        // Drawn first in the Box so every later child paints over it; it loops without end and is
        // cropped to fill the screen.
        LottieAnimation(
            composition = confettiResult.value,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )

        // Aligned to the bottom and stretched to full width, so it lies behind the buttons.
        Image(
            painter = painterResource(id = R.drawable.bg_write_complete_blur),
            contentDescription = "Blur Background",
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentScale = ContentScale.FillWidth
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Together with the weight-1 spacer below the subtitle, this splits the spare height
            // 0.2 to 1, keeping the stamp near the top and the buttons at the bottom.
            Spacer(modifier = Modifier.weight(0.2f))

            // 중앙 상단 콘텐츠
            Box(
                modifier = Modifier.size(300.dp),
                contentAlignment = Alignment.Center
            ) {

                // While progress is under 1, the stamp animation is drawn with the empty-stamp
                // image layered on top. When progress reaches 1, this branch is replaced by the
                // image plus the "100%" text, so the animation leaves composition once it
                // completes.
                if (progress < 1.0f) {
                    // 스탬프 애니메이션
                    LottieAnimation(
                        composition = stampComposition,
                        progress = { progress },
                        modifier = Modifier.size(300.dp)
                    )

                    // ic_empty_stamp 이미지 오버레이
                    Image(
                        painter = painterResource(id = R.drawable.ic_empty_stamp),
                        contentDescription = "Stamp Overlay",
                        modifier = Modifier.size(300.dp)
                    )
                } else {
                    // 완성 후
                    Box(
                        contentAlignment = Alignment.Center
                    ) {
                        // ic_empty_stamp 이미지 오버레이
                        Image(
                            painter = painterResource(id = R.drawable.ic_empty_stamp),
                            contentDescription = "Stamp Overlay",
                            modifier = Modifier.size(300.dp)
                        )
                        // Centered over the stamp image by the enclosing Box's center alignment.
                        Text(
                            text = "100%",
                            style = MaterialTheme.typography.headlineLarge,
                            fontSize = 80.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // 오늘의 쓰기 완료! 텍스트
            Text(
                text = "오늘의 쓰기 완료!",
                color = Color(0xFF222222),
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).sp,
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.scale(scale)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // 꾸준함이 당신을 더 강하게 만들어줄거에요 텍스트
            Text(
                text = "이 꾸준함이 당신을 더 강하게 만들어줄거에요.",
                color = Color(0xFF7B8191),
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.03).sp,
                lineHeight = 26.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            // Takes the larger share of the remaining height, pushing the button column to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            // 하단 버튼 영역
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Logs the event before calling onGoToList, so the log is sent even if navigation
                // removes this screen.
                Button(
                    onClick = {
                        EventLogger.sendEventLog("write_click_complete_list")
                        onGoToList()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color(0xFF222222)
                    ),
                    content = {
                        Text(text = "목록으로 이동")
                    }
                )

                Spacer(modifier = Modifier.height(12.dp))

                // Same log-then-navigate order as the list button, using the home event name and
                // the onGoToHome callback.
                Button(
                    onClick = {
                        EventLogger.sendEventLog("write_click_complete_home")
                        onGoToHome()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0x33FFFFFF)
                    ),
                    content = {
                        Text(text = "홈으로 이동")
                    }
                )

                // Keeps the last button off the bottom edge of the screen.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
