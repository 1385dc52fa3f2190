package unnamed

/** The editors' name for a preset location. */
typealias PresetKey = InstrumentHandle
