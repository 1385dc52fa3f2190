package unnamed

/** Stands for kotlin.time's Instant parse exception. */
class up0(message: String) : IllegalArgumentException(message)
