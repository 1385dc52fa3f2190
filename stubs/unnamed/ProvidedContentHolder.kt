package unnamed

/** Stands for The holder the copied providedContent remembers. */
class ProvidedContentHolder(@JvmField val a: WrappedContent)
