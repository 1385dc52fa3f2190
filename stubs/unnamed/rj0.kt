package unnamed

/** Stands for Compose runtime's RememberObserverHolder (a = the wrapped observer). */
class rj0(@JvmField val a: Any?)
