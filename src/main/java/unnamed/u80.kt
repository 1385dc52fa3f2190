package unnamed

import kotlin.time.Duration

/** Bridges kotlin.time.Duration functions (d = inWholeMilliseconds). */
object u80 {
    @JvmStatic
    fun d(duration: Duration): Long = duration.inWholeMilliseconds
}
