package unnamed

/** The Pro 800 driver's name for a preset location. */
typealias SlotAddress = InstrumentHandle
