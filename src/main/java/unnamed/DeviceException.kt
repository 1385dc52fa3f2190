package unnamed

/** The port or the instrument failed in a way its message explains to the user. */
class DeviceException(message: String?, cause: Throwable? = null) : InstrumentException(message, cause)
