package unnamed

/** Connecting failed while [operation]; [explanation] tells the user what to check. */
class ConnectionException(
    val operation: String,
    cause: Throwable? = null,
    val explanation: String? = null,
) : InstrumentException(explanation ?: "The connection failed while $operation.", cause)
