package unnamed

/** Stands for Compose text's TextRange constants as ParagraphInfo reads them: UNSPECIFIED = TextRange.Zero (packed), same = equals; NONE unidentified (read and unused). */
object PositionBase {
    @JvmField
    val UNSPECIFIED: Long = 0L

    @JvmField
    val NONE: Int = 0

    @JvmStatic
    fun same(a: Long, b: Long): Boolean = a == b
}
