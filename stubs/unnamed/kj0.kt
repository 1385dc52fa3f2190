package unnamed

/** Stands for Compose runtime's CompositionContextHolder (e = the context). */
class kj0(@JvmField val e: Any?)
