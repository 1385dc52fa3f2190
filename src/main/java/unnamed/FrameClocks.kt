package unnamed

import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.withFrameNanos
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges Compose runtime's MonotonicFrameClock of a coroutine context (withFrame = withFrameNanos, called from a frame). */
object FrameClocks {
    @JvmStatic
    fun clockOf(context: CoroutineContext): Clock = Clock(context)

    class Clock(private val context: CoroutineContext) {
        /** withFrameNanos(tick) on the context's clock; returns COROUTINE_SUSPENDED or the tick's result. */
        fun withFrame(tick: (Long) -> Any?, continuation: TaskContinuation): Any? {
            val clock = context[MonotonicFrameClock]
            val block: suspend () -> Any? = { if (clock != null) clock.withFrameNanos(tick) else withFrameNanos(tick) }
            return block.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
