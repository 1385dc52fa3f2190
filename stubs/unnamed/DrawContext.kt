package unnamed

/** Stands for Compose UI's DrawScope and its drawing helpers. */
abstract class DrawContext {
    abstract fun toPx(dp: Float): Float

    companion object {
        @JvmStatic
        fun drawShape(scope: DrawContext, color: Long, x: Float, offset: Long, style: Any?, mask: Int): Unit = throw UnsupportedOperationException("stand-in for a library internal")

        @JvmStatic
        fun drawOutline(scope: DrawContext, outline: ShapeOutline, color: Long): Unit = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
