package unnamed

/** Stands for kotlin.time's Instant. */
class tp0
