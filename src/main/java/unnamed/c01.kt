package unnamed

/** Bridges kotlin.LazyThreadSafetyMode. */
typealias c01 = LazyThreadSafetyMode
