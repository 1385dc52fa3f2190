package unnamed

/** Stands for Compose ui-text's range-intersection check. */
object RangeIntersection {
    @JvmStatic
    fun b(start: Int, end: Int, rangeStart: Int, rangeEnd: Int): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
