/*
 * Animates value down to zero one frame at a time on the coroutine context's frame clock, scaled
 * by any ScaleSource found in that context. animateToZero holds animating for its run, and its
 * finally block restores the idle state so the next call starts clean.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.coroutineContext
import kotlin.math.abs

class AnimationScale(holder: ContextHolder) {
    val scope: ScopedValue = holder.lookup(JobKey.KEY)
    var animationStart: Long = Long.MIN_VALUE
    var current = ZERO_VALUE
    var animating = false
    var value = 0.0f

    suspend fun animateToZero(binding: ComposeBinding, animator: Animator): Unit {
        // A second concurrent call is only reported, not rejected.
        if (animating) Log2.report("animateToZero called while previous animation is running")

        // Without a ScaleSource in the context the scale stays 1.
        val scaleSource = coroutineContext[Keys.SCALE] as ScaleSource?
        var scale = scaleSource?.scaleFactor() ?: 1.0f

        animating = true
        try {
            do {
                if (abs(value) < 0.01f) break
                FrameClocks.clockOf(coroutineContext).onFrame(AnimateStep(this, scale, binding))
                animator.afterFrame()
            } while (scale != 0f)

            // The loop stops once value is within 0.01 of zero, so one more frame handles a
            // remaining nonzero value.
            if (abs(value) != 0.0f) {
                FrameClocks.clockOf(coroutineContext).onFrame(AnimateCheck(this, binding, 2.toByte()))
                animator.afterFrame()
            }
        } finally {
            animationStart = Long.MIN_VALUE
            current = ZERO_VALUE
            animating = false
        }
    }

    companion object {
        @JvmField
        val ZERO_VALUE = AnimationVector1D(0.0f)
    }
}
