/*
 * Runs the slideshow from the owner's lifecycle with two coroutines that share the view's drawable
 * list, index, current/next drawable, info and fade flags. The first, only while RESUMED, turns
 * each display frame's timestamp into a progress fraction and redraws; on leaving RESUMED it
 * resets everything to the first drawable. The second, for the whole scope, starts a linear
 * cross-fade to the next drawable every holdDuration, and the fade's end makes that drawable
 * current.
 */
package lib.bible.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun KenBurnsView.observeLifecycle(owner: LifecycleOwner) {
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            try {
                // Each resume waits half a second before the frame loop starts.
                delay(500)

                val animationFlow = flow {
                    // Emit the timestamp of every display frame
                    while (true) {
                        emit(awaitFrame())
                    }
                }.conflate().onEach { frameTimeNanos ->
                    val cycle = holdDuration + fadeDuration
                    // A zero cycle would make the Long modulo throw, so progress is left unchanged
                    // then.
                    if (cycle > 0) {
                        // Nanoseconds become milliseconds, wrapped to the cycle: hold 3000 plus
                        // fade 1000 gives a cycle of 4000, so a frame at 10500 ms gives 2500 /
                        // 4000 = 0.625.
                        progress = (frameTimeNanos / 1_000_000 % cycle).toFloat() / cycle
                    }
                }

                animationFlow.collect {
                    if (isActive) invalidate()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the scope stops normally; the finally block still
                // runs.
                throw e
            } finally {
                // Reset animation state once collection ends or the lifecycle leaves RESUMED
                withContext(NonCancellable) {
                    transitioning = false
                    progress = 0f
                    crossFadeProgress = 0f
                    currentDrawableIndex = 0
                    // With an empty list this leaves currentDrawable and currentInfo null.
                    currentDrawable = drawables.getOrNull(0)
                    currentInfo = currentDrawable?.computeInfoFor()
                    nextDrawable = null
                    nextInfo = null
                }
            }
        }
    }

    owner.lifecycleScope.launch {
        while (isActive) {
            delay(holdDuration)

            // Ticks are skipped with fewer than two drawables or while a fade is still running.
            if (drawables.size > 1 && !transitioning) {
                // The index wraps: with three drawables, index 2 moves to 0.
                val newIdx = (currentDrawableIndex + 1) % drawables.size

                val drawable = drawables.getOrNull(newIdx)
                nextInfo = drawable?.computeInfoFor()
                nextDrawable = drawable
                // Set before the animator starts, so later ticks skip until onAnimationEnd clears
                // it.
                transitioning = true

                ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = fadeDuration
                    interpolator = LinearInterpolator()
                    addUpdateListener {
                        crossFadeProgress = it.animatedFraction
                        invalidate()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            currentDrawable = drawable
                            currentInfo = drawable?.computeInfoFor()
                            currentDrawableIndex = newIdx
                            nextDrawable = null
                            nextInfo = null
                            transitioning = false
                            onIndexChangeListener?.invoke(newIdx)
                        }
                    })
                    start()
                }
            }
        }
    }
}
