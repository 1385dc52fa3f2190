package unnamed

/** Stands for Compose UI's Offset helpers (copy, times) on packed longs. */
object PointerOffset {
    @JvmStatic
    fun copyWith(packed: Long, value: Float, mask: Int): Long = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun times(factor: Float, packed: Long): Long = throw UnsupportedOperationException("stand-in for a library internal")
}
