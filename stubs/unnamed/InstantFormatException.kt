package unnamed

/** Stands for kotlin.time's Instant parse exception. */
class InstantFormatException(message: String) : IllegalArgumentException(message)
