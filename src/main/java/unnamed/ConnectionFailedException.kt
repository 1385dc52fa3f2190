package unnamed

/** Writing to the instrument's port failed. */
class ConnectionFailedException(message: String?, cause: Throwable? = null) : InstrumentException(message, cause)
