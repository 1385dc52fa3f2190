package unnamed

/** Stands for the drag callback of the copied touch-selection gestures. */
class DragStepHandler(@JvmField val listener: DragListener, @JvmField val kind: Byte)
