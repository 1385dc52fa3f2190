package unnamed

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

/** Bridges Compose runtime's frame clock lookup (CoroutineContext.monotonicFrameClock) and withFrameNanos. */
object FrameClocks {
    @OptIn(ExperimentalComposeApi::class)
    fun clockOf(context: CoroutineContext): Clock = Clock(context.monotonicFrameClock)

    class Clock(val clock: MonotonicFrameClock) {
        /** withFrameNanos(block); [block] is a frame lambda taking the frame time in nanoseconds. */
        @Suppress("UNCHECKED_CAST")
        suspend fun onFrame(block: Any): Any? = clock.withFrameNanos { (block as (Long) -> Any?)(it) }
    }
}
