package unnamed

/** Stands for Compose ui-text's ParagraphInfo (paragraph, toLocalIndex). */
abstract class ParagraphEntry {
    /** Stands for AndroidParagraph (layout = its TextLayout). */
    abstract class Paragraph {
        /** Stands for TextLayout (primary/secondary horizontal position of an offset). */
        abstract class Layout {
            abstract fun primaryHorizontal(offset: Int, upstream: Boolean): Float

            abstract fun secondaryHorizontal(offset: Int, upstream: Boolean): Float
        }

        abstract val layout: Layout
    }

    abstract val paragraph: Paragraph

    abstract fun toLocalOffset(offset: Int): Int
}
