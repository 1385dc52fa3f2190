package unnamed

/** Stands for Compose ui-text's EditingBuffer (a = the text, b/c = selection, c() = composition). */
class EditingBuffer {
    /** Stands for the PartialGapBuffer (c = length). */
    class Text {
        fun c(): Int = throw UnsupportedOperationException("stand-in for a library internal")
    }

    @JvmField
    val a: Text = Text()

    @JvmField
    var b: Int = 0

    @JvmField
    var c: Int = 0

    fun c(): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
