package unnamed

/** Stands for Compose ui-text's TextRange as a value class (a = packed value; the statics are its -impl functions). */
class TextRange(@JvmField val a: Long) {
    companion object {
        /** TextRange.Zero, packed */
        @JvmField
        val b: Long = 0L

        /** collapsed */
        @JvmStatic
        fun c(range: Long): Boolean = (range shr 32).toInt() == range.toInt()

        @JvmStatic
        fun h(range: Long): String = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun g(range: Long): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun e(range: Long): Int = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun f(range: Long): Int = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
