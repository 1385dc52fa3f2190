package unnamed

/** Stands for an unidentified Compose layer block TextDrawStep places with (captures the layout state, direction, two offsets and a Shape). */
class TextDrawContent(
    @JvmField val textLayout: ValueHolder?,
    @JvmField val isRtl: Boolean,
    @JvmField val startOffset: Float,
    @JvmField val endOffset: Float,
    @JvmField val selectionModifier: Any?,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
