package unnamed

/** Stands for Compose UI's packed Offset helpers (a = copy with a new y). */
object OffsetHelpers {
    @JvmStatic
    fun a(offset: Long, y: Float, mask: Int): Long = (offset and 0xffffffffL.inv()) or (y.toRawBits().toLong() and 0xffffffffL)
}
