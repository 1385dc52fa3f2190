package unnamed

/** The instrument refused access to what was asked for (e.g. a protected memory area). */
class InstrumentAccessException(message: String?, cause: Throwable? = null) : InstrumentException(message, cause)
