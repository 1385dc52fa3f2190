package unnamed

/** Stands for Compose ui-text's findParagraphByIndex. */
object ParagraphLookup {
    @JvmStatic
    fun indexFor(offset: Int, infos: List<Any?>): Int = throw UnsupportedOperationException("stand-in for a library internal")
}
