package unnamed

/** Stands for kotlin.time's Instant. */
class TimeInstant
