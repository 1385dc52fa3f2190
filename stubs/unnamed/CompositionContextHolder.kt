package unnamed

/** Stands for Compose runtime's CompositionContextHolder (e = the context). */
class CompositionContextHolder(@JvmField val e: Any?)
