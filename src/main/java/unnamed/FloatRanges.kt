/*
 * Clamps a float into a range; throws IllegalArgumentException if min exceeds max.
 */
package unnamed

/** Bridges kotlin.ranges coerceIn for floats. */
object FloatRanges {
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
