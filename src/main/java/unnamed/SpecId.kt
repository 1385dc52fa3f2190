package unnamed

/** The listing entry whose details are read. */
typealias SpecId = PresetInfo
