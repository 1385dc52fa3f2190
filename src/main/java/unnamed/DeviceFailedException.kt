package unnamed

/** A write or commit failed on the way to or from the instrument. */
class DeviceFailedException(message: String?, cause: Throwable?) : InstrumentException(message, cause)
