package unnamed

/** A failed edit whose accepted writes could not be taken back. */
class RollbackFailedException(message: String?, cause: Throwable?) : InstrumentException(message, cause)
