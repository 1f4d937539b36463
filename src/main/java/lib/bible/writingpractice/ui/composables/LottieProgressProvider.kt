/*
 * Hands a Lottie animation state to readLottieProgress whenever progress is requested.
 */
package lib.bible.writingpractice.ui.composables

import com.airbnb.lottie.compose.LottieAnimationState

internal class LottieProgressProvider(private val state: LottieAnimationState) : () -> Float {
    override fun invoke() = readLottieProgress(state)
}
