package unnamed

/** The Nord's replies are out of step with the requests of this session. */
class ReplyMismatchException(message: String?, cause: Throwable?) : InstrumentException(message, cause)
