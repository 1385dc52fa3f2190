package unnamed

/** The instrument is busy with something that must finish first. */
class DeviceBusyException(message: String, cause: Throwable?, details: String?, options: List<String>?) :
    InstrumentException(message, cause, details, options ?: emptyList())
