/*
 * Signals a slot in the wrong state for an edit; emptySlot builds the common case, so label "A01"
 * gives the message "A01 is empty.".
 */
package unnamed

/** The slot an edit concerns is not as the edit needs it, e.g. empty where a preset was expected. */
class PresetStateException(message: String?, cause: Throwable?) : InstrumentException(message, cause) {
    companion object {
        fun emptySlot(label: String, cause: Throwable?): PresetStateException =
            PresetStateException("$label is empty.", cause)
    }
}
