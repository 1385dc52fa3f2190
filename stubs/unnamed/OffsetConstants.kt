package unnamed

/** Stands for Compose UI text's TextRange: start and end packed into one Long (start in the high half). */
class OffsetConstants(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun start(packed: Long): Int = (packed shr 32).toInt()

        @JvmStatic
        fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()

        /** TextRange.collapsed: start and end are the same. */
        @JvmStatic
        fun isEmpty(packed: Long): Boolean = start(packed) == end(packed)

        /** TextRange.equals on the boxed range. */
        @JvmStatic
        fun matches(packed: Long, other: OffsetConstants?): Boolean = other != null && other.packed == packed
    }
}
