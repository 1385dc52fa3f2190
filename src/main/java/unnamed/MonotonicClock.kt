/*
 * Takes a monotonic time mark now, so elapsed time is unaffected by changes to the wall clock.
 */
package unnamed

import kotlin.time.TimeSource

/** Bridges kotlin.time TimeSource.Monotonic (e = markNow, wrapped in MonotonicMark). */
object MonotonicClock {
    @JvmStatic
    fun e(): MonotonicMark = MonotonicMark(TimeSource.Monotonic.markNow())
}
