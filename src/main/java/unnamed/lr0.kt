package unnamed

/** Bridges kotlin.collections.IntIterator (nextInt). */
typealias lr0 = IntIterator
