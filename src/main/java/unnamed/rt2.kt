package unnamed

import kotlin.time.TimeSource

/** Bridges kotlin.time TimeSource.Monotonic (e = markNow, wrapped in qt2). */
object rt2 {
    @JvmStatic
    fun e(): qt2 = qt2(TimeSource.Monotonic.markNow())
}
