package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges Compose animation-core's SeekableTransitionState of back-stack entries and its seekTo, called from a frame. */
class ItemAnimator(val state: SeekableTransitionState<ListEntry>) {
    /** seekTo(fraction, target); returns COROUTINE_SUSPENDED or the result. */
    fun animateTo(fraction: Float, target: ListEntry?, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Any? = {
            if (target != null) state.seekTo(fraction, target) else state.seekTo(fraction)
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
