package unnamed

/** The instrument turned a write or commit down. */
class DeviceRefusedException(message: String?, cause: Throwable?) : InstrumentException(message, cause)
