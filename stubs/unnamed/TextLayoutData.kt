package unnamed

import androidx.compose.ui.geometry.Rect

/** Stands for Compose ui-text's TextLayoutResult (and its MultiParagraph). */
abstract class TextLayoutData {
    /** Stands for MultiParagraph. */
    abstract class Paragraphs {
        /** Stands for MultiParagraphIntrinsics (annotated = its AnnotatedString). */
        class Intrinsics(@JvmField val annotated: Any?)

        abstract val lineCount: Int
        abstract val intrinsics: Intrinsics
        abstract val paragraphInfos: List<Any?>

        abstract fun lineForOffset(offset: Int): Int

        abstract fun lineBottom(line: Int): Float

        abstract fun checkOffset(offset: Int)
    }

    abstract val multiParagraph: Paragraphs

    /** The size, packed (width high, height low). */
    abstract val size: Long

    abstract fun cursorRect(offset: Int): Rect

    abstract fun paragraphDirectionAt(offset: Int): Any?

    abstract fun bidiRunDirectionAt(offset: Int): Any?
}
