/*
 * Subtracts and measures offsets made of two floats packed into one Long.
 */
package unnamed

/** Bridges Compose UI's Offset (packed floats, x high, y low): minus and getDistance. */
object Offsets {
    @JvmStatic
    fun minus(first: Long, second: Long): Long {
        val x = Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt())
        val y = Float.fromBits(first.toInt()) - Float.fromBits(second.toInt())
        // The low word is masked so that a sign-extended y cannot overwrite x's bits.
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    @JvmStatic
    fun distance(offset: Long): Float {
        val x = Float.fromBits((offset shr 32).toInt())
        val y = Float.fromBits(offset.toInt())
        // An offset of (3, 4) gives 5.
        return kotlin.math.sqrt(x * x + y * y)
    }
}
