package unnamed

/** Stands for Compose UI's Offset (x in the high 32 bits, y in the low 32 bits, as float bits). */
class OffsetValue(@JvmField val packedValue: Long) {
    /** Offset.plus: adds the packed [other] component-wise. */
    fun plus(other: Long): OffsetValue {
        val x = Float.fromBits((packedValue shr 32).toInt()) + Float.fromBits((other shr 32).toInt())
        val y = Float.fromBits(packedValue.toInt()) + Float.fromBits(other.toInt())
        return OffsetValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
    }
}
