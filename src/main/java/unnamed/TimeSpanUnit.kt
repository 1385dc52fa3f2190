package unnamed

/** Bridges kotlin.time.DurationUnit. */
typealias TimeSpanUnit = kotlin.time.DurationUnit
