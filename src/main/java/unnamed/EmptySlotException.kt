package unnamed

/** The instrument refused to [description] with a non-zero [status]; [explanation] replaces the default text. */
class EmptySlotException(
    val description: String,
    val status: Int,
    explanation: String? = null,
) : InstrumentException(explanation ?: "The instrument refused to $description (status $status).") {
    constructor(message: String, cause: Throwable?) : this(message, -1, message) {
        cause?.let { initCause(it) }
    }

    companion object {
        /** The slot [label] is empty, though the caller's list shows a preset there. */
        fun missing(label: String, cause: Throwable?): EmptySlotException =
            EmptySlotException("$label is empty, though the list shows a preset there. Refresh the list and try again.", cause)
    }
}
