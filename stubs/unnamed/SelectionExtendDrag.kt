package unnamed

/** Stands for the drag callback of a shift-click selection extension. */
class SelectionExtendDrag(@JvmField val handler: MouseSelectionHandler, @JvmField val kind: Byte)
