package unnamed

/** Stands for Compose UI's Rect (j = translate). */
class UiRect {
    /**
     * Always throws in this stub, unlike Compose UI's Rect.translate, which returns a shifted copy
     * of the rectangle.
     */
    fun j(offset: Long): UiRect = throw UnsupportedOperationException("stand-in for a library internal")
}
