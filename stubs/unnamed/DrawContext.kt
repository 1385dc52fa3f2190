package unnamed

/** Stands for Compose UI's DrawScope and its drawing helpers. */
abstract class DrawContext {
    abstract fun toPx(dp: Float): Float

    /** drawRect(color, topLeft, size, style mask) with packed arguments */
    fun drawRect(color: Long, topLeft: Long, size: Long, mask: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    /** drawRoundRect(color, topLeft, size, cornerRadius, style) with packed arguments */
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    /** drawPath(path, color, alpha, style) */
    fun drawPath(path: Any?, color: Long, alpha: Float, style: Any?): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    companion object {
        @JvmStatic
        fun drawShape(scope: DrawContext, color: Long, x: Float, offset: Long, style: Any?, mask: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
