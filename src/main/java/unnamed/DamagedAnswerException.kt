package unnamed

/** The instrument answered, but every answer failed the check for the expected reply. */
class DamagedAnswerException(message: String?, cause: Throwable? = null) : InstrumentException(message, cause)
