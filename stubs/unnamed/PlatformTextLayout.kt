package unnamed

/** Stands for Compose ui-text's text layout (b = its layout, g line start, h/a bidi levels). */
class PlatformTextLayout {
    /** Stands for the layout's line lookup. */
    class Lines {
        fun d(offset: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

        fun c(line: Int, visibleEnd: Boolean): Int = throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmField
    val b: Lines = Lines()

    fun g(line: Int): Int = throw UnsupportedOperationException("stand-in for a library internal")

    fun h(offset: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun a(offset: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
