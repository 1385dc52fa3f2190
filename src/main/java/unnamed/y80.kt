package unnamed

/** Bridges kotlin.time.DurationUnit. */
typealias y80 = kotlin.time.DurationUnit
