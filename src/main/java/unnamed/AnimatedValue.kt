/*
 * Animates the wrapped float Animatable toward a target for a caller that supplies its own
 * continuation instead of calling the suspend function directly.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges Compose animation-core's Animatable of a float and its outlined animateTo$default. */
class AnimatedValue(val animatable: Animatable<Float, AnimationVector1D>) {
    companion object {
        /** animateTo(target, spec) called from a frame: returns COROUTINE_SUSPENDED or the result; mask 12 leaves out the velocity and end block. */
        @JvmStatic
        fun animateToDefault(value: AnimatedValue, target: Any, spec: Any?, continuation: Continuation<Any?>, mask: Int): Any? {
            @Suppress("UNCHECKED_CAST")
            val animationSpec = (spec as AnimationSpec<Float>?) ?: spring()
            // The target must be a Float, or the cast throws ClassCastException once the block
            // runs.
            val block: suspend () -> Any? = { value.animatable.animateTo(target as Float, animationSpec) }
            // Starts the block on the caller's continuation without dispatching. An animation that
            // ends at once returns its result directly; otherwise COROUTINE_SUSPENDED comes back
            // and the continuation is resumed when it ends.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
