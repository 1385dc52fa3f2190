package unnamed

/** Stands for Compose ui-text's MultiParagraph (d = height; e line for y, f/b line top/bottom, g offset, h range in a rect). */
class MultiParagraph {
    @JvmField
    var d: Float = 0f

    fun e(y: Float): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun f(line: Int): Float = throw UnsupportedOperationException("stand-in for a library internal")

    fun b(line: Int): Float = throw UnsupportedOperationException("stand-in for a library internal")

    fun g(position: Long): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun h(rect: UiRect, granularity: Int, inclusion: Any?): Long = throw UnsupportedOperationException("stand-in for a library internal")
}
