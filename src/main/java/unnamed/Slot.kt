package unnamed

/** A preset location as the Motif XS editor names it. */
typealias Slot = InstrumentHandle
