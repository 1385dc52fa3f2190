package unnamed

/** The instrument is not in a state that allows the operation (e.g. busy or in the wrong mode). */
class InstrumentStateException(message: String?, cause: Throwable? = null) : InstrumentException(message, cause)
