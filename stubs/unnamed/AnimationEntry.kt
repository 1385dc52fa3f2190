package unnamed

import androidx.compose.runtime.MutableState

/**
 * Stands for InfiniteTransition.TransitionAnimationState: its value state, the TargetBasedAnimation, whether it is
 * finished, a pending reset, its start offset and the owning transition's state.
 */
class AnimationEntry(@JvmField val valueState: MutableState<Any?>, @JvmField val animation: Target, @JvmField val owner: Owner) {
    @JvmField var finished: Boolean = false
    @JvmField var pendingReset: Boolean = false
    @JvmField var startOffset: Long = 0L

    /** Stands for TargetBasedAnimation (targetValue, getValueFromNanos, isFinishedFromNanos). */
    abstract class Target(@JvmField val targetValue: Any?) {
        abstract fun valueAt(playTimeNanos: Long): Any?

        abstract fun isFinishedAt(playTimeNanos: Long): Boolean
    }

    /** Stands for the transition's refresh state (activeState = its isRunning-like flag). */
    class Owner(@JvmField val activeState: MutableState<Any?>)
}
