package unnamed

/** Stands for androidx.collection's ScatterMap helpers (internal there): a = EmptyGroup, a(int) = loadedCapacity, c = normalizeCapacity, d = unloadedCapacity. */
object ScatterMapHelpers {
    @JvmField
    val a: LongArray = longArrayOf(-0x7f7f7f7f7f7f7f01L, -1L)

    @JvmStatic
    fun a(capacity: Int): Int = if (capacity == 7) 6 else capacity - capacity / 8

    @JvmStatic
    fun c(n: Int): Int = if (n > 0) -1 ushr n.countLeadingZeroBits() else 0

    @JvmStatic
    fun d(capacity: Int): Int = if (capacity == 7) 8 else capacity + (capacity - 1) / 7
}
