/*
 * Runs an Animation on an Animatable by stepping a separate AnimationState copy, with
 * AnimationBlock passed to the frame loop of animate. Afterwards, the flag that AnimationBlock
 * shares picks BoundReached or Finished for the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package unnamed

import androidx.compose.animation.core.Animation
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.copy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

/**
 * Runs [source] from a copy of the current state and reports whether it stopped at a bound or
 * finished. The animation is ended both on success and on cancellation.
 */
suspend fun <T, V : AnimationVector> Animatable<T, V>.boundedRun(
    initialVelocity: T,
    source: Animation<T, V>,
    startTimeNanos: Long
): AnimationResult<T, V> {
    return try {
        internalState.velocityVector = typeConverter.convertToVector(initialVelocity)
        targetValue = source.targetValue
        isRunning = true

        val state = internalState
        // The velocity vector is copied so that stepping endState works on its own vector;
        // Long.MIN_VALUE fills the finished-time slot.
        val endState = AnimationState(
            state.typeConverter, state.value, state.velocityVector.copy(),
            state.lastFrameTimeNanos, Long.MIN_VALUE, state.isRunning
        )
        // Passed to AnimationBlock; if true after animate returns, the result is BoundReached.
        val clamped = Ref.BooleanRef()
        endState.animate(source, startTimeNanos, AnimationBlock(this, endState, clamped, 1))

        val reason = if (clamped.element) AnimationEndReason.BoundReached
        else AnimationEndReason.Finished
        endAnimation()
        AnimationResult(endState, reason)
    } catch (sync: CancellationException) {
        // Same cleanup as the success path, then rethrown so cancellation still reaches the
        // caller.
        endAnimation()
        throw sync
    }
}
