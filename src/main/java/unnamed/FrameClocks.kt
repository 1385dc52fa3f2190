/*
 * Runs a block on the next frame of a coroutine context's frame clock. It works either from inside
 * a suspend call or by starting a suspend block on a given continuation.
 */
package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges Compose runtime's MonotonicFrameClock of a coroutine context and withFrameNanos. */
object FrameClocks {
    @JvmStatic
    fun clockOf(context: CoroutineContext): Clock = Clock(context)

    class Clock(private val context: CoroutineContext) {
        private suspend fun <R> frame(tick: (Long) -> R): R {
            val clock = context[MonotonicFrameClock]
            // When the stored context has no clock, the top-level withFrameNanos looks one up in
            // the running coroutine's context instead.
            return if (clock != null) clock.withFrameNanos(tick) else withFrameNanos(tick)
        }

        /** withFrameNanos(block); [block] is a frame lambda taking the frame time in nanoseconds. */
        @Suppress("UNCHECKED_CAST")
        suspend fun onFrame(block: Any): Any? = frame(block as (Long) -> Any?)

        /** withFrameNanos(tick) on the context's clock; returns COROUTINE_SUSPENDED or the tick's result. */
        fun withFrame(tick: (Long) -> Any?, continuation: Continuation<Any?>): Any? {
            val block: suspend () -> Any? = { frame(tick) }
            // Runs at once on the caller's thread up to the frame wait, with no dispatcher hop.
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
