package unnamed

/** The instrument refused to [description] with a non-zero [status]; [explanation] replaces the default text. */
class EmptySlotException(
    val description: String,
    val status: Int,
    explanation: String? = null,
    cause: Throwable? = null,
) : InstrumentException(explanation ?: "The instrument refused to $description (status $status).", cause) {
    // The cause goes to the constructor: Throwable.initCause fails once a (null) cause was given there.
    constructor(message: String, cause: Throwable?) : this(message, -1, message, cause)
}
