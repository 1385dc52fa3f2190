package unnamed

/** Stands for Compose UI text's TextRange: start and end packed into one Long (start in the high half). */
class OffsetConstants(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun start(packed: Long): Int = (packed shr 32).toInt()

        @JvmStatic
        fun end(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
    }
}
