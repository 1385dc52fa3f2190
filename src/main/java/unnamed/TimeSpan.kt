package unnamed

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.DurationUnit

/** Bridges kotlin.time.Duration in its raw form (a Long: nanoseconds << 1, or milliseconds << 1 | 1). */
object TimeSpan {
    /** The raw value as a [Duration]. */
    @JvmStatic
    fun of(raw: Long): Duration = if (raw and 1L == 0L) (raw shr 1).nanoseconds else (raw shr 1).milliseconds

    /** Duration.toLong(unit) */
    @JvmStatic
    fun toLong(raw: Long, unit: DurationUnit): Long = of(raw).toLong(unit)
}
