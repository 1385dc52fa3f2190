package unnamed

/** Stands for The holder the copied providedContent remembers. */
class ki(@JvmField val a: WrappedContent)
