/*
 * Wraps seven captured animation values as a function of a Long frame time, so it can be passed
 * where such a callback is expected; each call hands all captured values, then the frame time, to
 * the imported function a.
 */
package lib.page.core

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.a
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/** Forwards the captured animation state and the frame time to Compose's internal animation helper. */
class AnimationFrameAction(
    val valueRef: Ref.ObjectRef<Any?>,
    val initialValue: Any?,
    val animation: Animation<*, *>,
    val velocity: AnimationVector,
    val animationState: AnimationState<*, *>,
    val targetValue: Float,
    val onFrame: Function1<Any?, Unit>,
) : Function1<Long, Any?> {
    override fun invoke(frameTime: Long): Any? {
        // Arguments go in constructor order with frameTime last, and whatever a returns is passed
        // back unchanged.
        return a(valueRef, initialValue, animation, velocity, animationState, targetValue, onFrame, frameTime)
    }
}
