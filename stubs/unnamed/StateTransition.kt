package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.coroutines.Continuation

/**
 * Stands for Compose animation's SeekableTransitionState as its animateTo block reads it: cancelRunning =
 * moveAnimationToInitialState, pendingTarget = currentAnimation, applyFraction, animations = initialValueAnimations,
 * startTimeNanos = lastFrameTimeNanos, awaitCompletion = waitForCompositionAfterTargetStateChange, finish = seekToFraction.
 */
abstract class StateTransition {
    var pendingTarget: Any? = null
    val currentState: MutableState<Any?> = mutableStateOf(null)
    val targetState: MutableState<Any?> = mutableStateOf(null)
    val animations = Animations()
    var startTimeNanos: Long = Long.MIN_VALUE

    abstract fun cancelRunning()

    abstract fun applyFraction(fraction: Float)

    abstract fun awaitCompletion(continuation: Continuation<Any?>): Any?

    abstract fun finish()

    /** The animations still running from the initial value. */
    class Animations {
        val running = ArrayList<Any?>()

        fun hasRunning(): Boolean = running.isNotEmpty()
    }
}
