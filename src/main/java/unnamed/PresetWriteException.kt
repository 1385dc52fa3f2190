package unnamed

/** A preset arrived damaged or incomplete, or did not read back as it was written. */
class PresetWriteException(message: String?, cause: Throwable?) : InstrumentException(message, cause)
