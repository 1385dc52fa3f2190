/*
 * Negates, converts and adds Durations held as raw Longs rather than as Duration objects, and
 * gives whole milliseconds of a real Duration. Infinities are two reserved raw values that each
 * function tests first.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.milliseconds
import java.util.concurrent.TimeUnit
import kotlin.time.Duration

/** Bridges kotlin.time.Duration functions (d = inWholeMilliseconds). */
object DurationFunctions {
    @JvmStatic
    fun d(duration: Duration): Long = duration.inWholeMilliseconds

    // Raw Durations as the copied kotlin.time code holds them: value shl 1, plus 1 when the value is in milliseconds.

    /** Duration.INFINITE, raw */
    @JvmField
    val g: Long = Long.MAX_VALUE

    /** -Duration.INFINITE, raw */
    @JvmField
    val h: Long = -Long.MAX_VALUE + 2

    /** isInfinite of a raw Duration */
    @JvmStatic
    fun f(raw: Long): Boolean = raw == g || raw == h

    /** unaryMinus of a raw Duration */
    @JvmStatic
    fun k(raw: Long): Long = ((-(raw shr 1)) shl 1) + (raw and 1L)

    /** toLong(unit) of a raw Duration (saturating) */
    @JvmStatic
    fun i(raw: Long, unit: DurationUnit): Long = when (raw) {
        // Infinities saturate instead of converting; other values go through TimeUnit, which also
        // saturates on overflow, e.g. raw 7 (3 ms) in microseconds gives 3000.
        g -> Long.MAX_VALUE
        h -> Long.MIN_VALUE
        else -> unit.toTimeUnit().convert(raw shr 1, if ((raw and 1L) == 0L) TimeUnit.NANOSECONDS else TimeUnit.MILLISECONDS)
    }

    /** plus of two raw Durations */
    @JvmStatic
    fun g(first: Long, second: Long): Long {
        // Adds them as real Durations so that kotlin.time handles overflow and infinities, e.g.
        // raw 7 (3 ms) plus raw 1000 (500 ns) gives 3000500 ns.
        val sum = decode(first) + decode(second)
        if (sum.isInfinite()) return if (sum.isPositive()) g else h
        val nanos = sum.inWholeNanoseconds
        // Sums inside this nanosecond range stay in nanoseconds (raw 6001000 for the example);
        // larger sums fall back to whole milliseconds with the low bit set.
        return if (nanos in -4611686018426999999L..4611686018426999999L) nanos shl 1 else (sum.inWholeMilliseconds shl 1) + 1
    }

    /**
     * The infinity values are tested before the unit bit because both of them have that bit set.
     */
    private fun decode(raw: Long): Duration = when {
        raw == g -> Duration.INFINITE
        raw == h -> -Duration.INFINITE
        (raw and 1L) == 0L -> (raw shr 1).nanoseconds
        else -> (raw shr 1).milliseconds
    }
}
