package unnamed

/** Stands for Compose runtime's RememberObserverHolder (a = the wrapped observer). */
class RememberObserverHolder(@JvmField val a: Any?)
