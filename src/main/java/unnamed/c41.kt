package unnamed

/** Bridges kotlin.ranges.LongRange. */
typealias c41 = LongRange
