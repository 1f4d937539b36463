package lib.bible.utils

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect

/**
 * Lottie 애니메이션을 한 번 재생하고 종료를 기다리는 suspend 함수.
 *
 * - playAnimation() 호출 후 onAnimationEnd()가 올 때까지 suspend.
 * - 이전 listener를 removeAnimatorListener로 깔끔하게 해제.
 * - awaitClose에서 리스너 제거 보장 → 누수 방지.
 */
suspend fun LottieAnimationView.playAnimationAndWait() {
    // The flow completes only when the producer closes it at end, so the caller resumes on that
    // close, not on the value sent at end.
    callbackFlow<Unit> {
        val listener = object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Removes itself first so later runs of this view do not reach this flow.
                removeAnimatorListener(this)
                trySend(Unit)
                close()
            }

            override fun onAnimationCancel(animation: Animator) {
                removeAnimatorListener(this)
                // Cancels the producer scope instead of sending a value.
                cancel()
            }

            override fun onAnimationStart(animation: Animator) { /* no-op */
            }

            override fun onAnimationRepeat(animation: Animator) { /* no-op */
            }
        }

        // Registered before playAnimation so an end fired during start is not missed.
        addAnimatorListener(listener)
        playAnimation()

        // Runs on every close, including caller cancellation, so the listener never outlives the
        // wait.
        awaitClose { removeAnimatorListener(listener) }
    }.collect()
}
