package unnamed

/** Stands for Compose foundation's SelectionAdjustment (SINGLE = None, DOUBLE = Word, MULTIPLE = Paragraph). */
object DragKinds {
    @JvmField val SINGLE: Any = Any()
    @JvmField val DOUBLE: Any = Any()
    @JvmField val MULTIPLE: Any = Any()
}
