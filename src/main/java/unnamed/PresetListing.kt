package unnamed

/** The Axe-Fx III driver's name for one listed location. */
typealias PresetListing = PresetInfo
