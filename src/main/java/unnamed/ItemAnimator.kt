/*
 * Lets frame code drive a seekable transition between back-stack entries by calling seekTo with an
 * explicit continuation.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.navigation.NavBackStackEntry
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges Compose animation-core's SeekableTransitionState of back-stack entries and its seekTo, called from a frame. */
class ItemAnimator(val state: SeekableTransitionState<NavBackStackEntry>) {
    /** seekTo(fraction, target); returns COROUTINE_SUSPENDED or the result. */
    fun animateTo(fraction: Float, target: NavBackStackEntry?, continuation: Continuation<Any?>): Any? {
        // With a null target, only the fraction moves and the current target state is kept.
        // Otherwise the transition seeks toward target.
        val block: suspend () -> Any? = {
            if (target != null) state.seekTo(fraction, target) else state.seekTo(fraction)
        }
        // Runs undispatched on the caller. A COROUTINE_SUSPENDED result tells the caller to wait
        // for continuation to be resumed.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
