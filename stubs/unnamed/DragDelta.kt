package unnamed

/** Stands for foundation's drag delta event (offset, reversed). */
class DragDelta(@JvmField val offset: Long, @JvmField val reversed: Boolean)
