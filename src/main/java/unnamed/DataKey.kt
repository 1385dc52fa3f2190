package unnamed

/** SortedCacheWriter's name for a preset location. */
typealias DataKey = InstrumentHandle
