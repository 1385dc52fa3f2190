package unnamed

/** Stands for Compose ui-text's internal SegmentFinder (word boundaries before and after an offset, -1 for none). */
interface BoundaryFinder {
    fun previousEnd(i: Int): Int

    fun previousStart(i: Int): Int

    fun nextStart(i: Int): Int

    fun nextEnd(i: Int): Int
}
