package unnamed

/** The occupied user locations in listing order, and every location the listing holds. */
data class ListingSnapshot(val occupied: Set<InstrumentHandle>, val all: Set<InstrumentHandle>)
