package unnamed

/** Stands for the SelectionAdjustment a touch drag starts with. */
object DefaultDragKind {
    @JvmField val INSTANCE: Any = Any()
}
