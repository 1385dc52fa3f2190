package unnamed

/** The Axe-Fx III driver's name for a preset location. */
typealias PresetAddress = InstrumentHandle
