package lib.bible.onboard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/** One page of the onboarding: the big title, the description lines and its animation. */
data class OnboardingPage(
    val topTitle: AnnotatedString,
    val title: List<AnnotatedString>,
    val lottieInfo: OnBoardLottieInfo
)

/**
 * The page's Lottie animation (raw resource [stringRes]). It starts at [initProgress] and plays to
 * the end in [lottieSpeed] ms, over [backgroundColor] or, when given, the [backgroundRes] layers.
 */
data class OnBoardLottieInfo(
    val stringRes: Int,
    val initProgress: Float = 0f,
    val backgroundColor: Color = Color.White,
    val backgroundRes: List<OnBoardLottieBgRes> = emptyList(),
    val lottieSpeed: Long
)

/** One background layer behind a page's animation. */
data class OnBoardLottieBgRes(
    val backgroundColor: Color
)
