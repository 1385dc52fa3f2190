@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package unnamed

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter

/**
 * Stands for Compose animation's Animatable with the run state its own animation code writes (internalState,
 * targetValue, isRunning, endAnimation), which the library keeps private.
 */
class Animatable<T, V : AnimationVector>(
    val internalState: AnimationState<T, V>,
    val typeConverter: TwoWayConverter<T, V>,
) {
    /**
     * Plain fields in this stub, while the library backs both with snapshot state that notifies
     * readers.
     */
    var targetValue: T = internalState.value
    var isRunning: Boolean = false

    /** Ends a run: clears the velocity and marks the animation stopped. */
    fun endAnimation() {
        internalState.velocityVector.reset()
        internalState.lastFrameTimeNanos = Long.MIN_VALUE
        isRunning = false
    }
}
