package unnamed

/** Bridges kotlin.Unit. */
typealias tx2 = Unit
