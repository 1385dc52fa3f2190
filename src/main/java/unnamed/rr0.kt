package unnamed

/** Bridges the iterator of an IntRange (kotlin's IntProgressionIterator, an IntIterator); g = hasNext. */
typealias rr0 = IntIterator

val IntIterator.g: Boolean get() = hasNext()
