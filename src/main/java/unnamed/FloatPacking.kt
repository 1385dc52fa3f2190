/*
 * Packs the bit patterns of two floats into one Long.
 */
package unnamed

/** Bridges Compose's packing of two floats into one Long (x in the high 32 bits, y in the low), as Offset and Velocity store them. */
object FloatPacking {
    /**
     * The mask keeps a negative y's sign bits out of x, e.g. pack(1f, 2f) is 0x3F80000040000000.
     */
    @JvmStatic
    fun pack(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
