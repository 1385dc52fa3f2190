package unnamed

/** The instrument stopped answering during a listing; [cause] is the last unanswered read. */
class StalledInstrumentException(message: String, cause: Throwable?) : InstrumentException(message, cause)
