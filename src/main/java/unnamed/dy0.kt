package unnamed

/** Bridges kotlin.Lazy. */
typealias dy0 = Lazy<Any?>
