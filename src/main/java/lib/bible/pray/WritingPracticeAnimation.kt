/*
 * Plays the writing-practice button animation twice: 2 seconds after starting and again 30 seconds
 * later. Around each run, visibility swaps between the animated button and its static image.
 */
package lib.bible.pray

import android.view.View
import kotlinx.coroutines.delay
import lib.bible.utils.playAnimationAndWait
import kotlin.time.Duration.Companion.seconds

suspend fun PrayActivity.animateWritingPractice() {
    delay(2.seconds) // 첫 번째 애니메이션 시작 전 대기

    showPracticeAnimation(this@animateWritingPractice)

    // After each run, the static image is restored and the animated button hidden.
    binding.btnWritingPracticeImg.visibility = View.VISIBLE
    binding.btnWritingPractice.visibility = View.GONE

    delay(30.seconds) // 두 번째 애니메이션 시작 전 대기

    showPracticeAnimation(this@animateWritingPractice)

    binding.btnWritingPracticeImg.visibility = View.VISIBLE
    binding.btnWritingPractice.visibility = View.GONE
}

private suspend fun showPracticeAnimation(activity: PrayActivity) {
    with(activity.binding) {
        btnWritingPracticeImg.visibility = View.GONE
        btnWritingPractice.visibility = View.VISIBLE
        // Any running animation is cleared before playAnimationAndWait suspends this coroutine.
        btnWritingPractice.clearAnimation()
        btnWritingPractice.playAnimationAndWait()
    }
}
