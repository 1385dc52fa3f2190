package unnamed

/** Stands for Compose foundation's LegacyTextFieldState (d = layout result, c = layout coordinates). */
class LegacyTextFieldState {
    /** Stands for the text layout result (b = the MultiParagraph). */
    class Layout(@JvmField val b: MultiParagraph)

    /** Stands for TextLayoutResultProxy. */
    class Result(@JvmField val a: Layout)

    /** Stands for LayoutCoordinates (w = screen to local). */
    class Coordinates {
        fun w(position: Long): Long = throw UnsupportedOperationException("stand-in for a library internal")
    }

    /**
     * These getters and b() always throw here, while LegacyTextFieldState's layoutResult,
     * layoutCoordinates and hasFocus return values.
     */
    fun d(): Result? = throw UnsupportedOperationException("stand-in for a library internal")

    fun c(): Coordinates? = throw UnsupportedOperationException("stand-in for a library internal")

    /** hasFocus */
    fun b(): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
