/*
 * Reports that the instrument refused an action on a slot, and keeps the action and its status
 * code.
 */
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

    /**
     * missing goes through the secondary constructor, so its status is -1 and its text is used as
     * given. The primary default would instead read, for "erase A01" and status 3, "The instrument
     * refused to erase A01 (status 3)."
     */
    companion object {
        /** The slot [label] is empty, though the caller's list shows a preset there. */
        fun missing(label: String, cause: Throwable?): EmptySlotException =
            EmptySlotException("$label is empty, though the list shows a preset there. Refresh the list and try again.", cause)
    }
}
