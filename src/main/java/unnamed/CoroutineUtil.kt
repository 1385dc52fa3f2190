/*
 * Helpers that end a caller's branch by throwing IllegalStateException, IllegalArgumentException
 * or NoWhenBranchMatchedException, plus one warning logger. log joins its parts with no
 * separators. isValid holds only for an unconsumed change that was pressed before and is released
 * now.
 */
package unnamed

/** Bridges the outlined throw helpers the code calls through CoroutineUtil. */
object CoroutineUtil {
    /** Throws IllegalStateException with [prefix] followed by [s]. */
    fun logWithPrefix(s: String, prefix: String): Nothing = throw IllegalStateException(prefix + s)

    /** The throw at the end of an exhaustive `when`. */
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()

    /** The outlined require() of UsbMidiBulkTransport.send: throws IllegalArgumentException. */
    @JvmStatic
    fun log(prefix: String, length: Int, middle: String, hex: String?): Nothing =
        throw IllegalArgumentException(prefix + length + middle + hex)

    /** The outlined require(): throws IllegalArgumentException with [message]. */
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /** Logs that the catalog entry [id] is incomplete: [message] follows the id. */
    @JvmStatic
    fun logWarning(id: String, message: String) {
        // The id and the message are joined with no separator, so the message must bring its own
        // spacing: id "x1" and message " lacks a name" log "x1 lacks a name".
        android.util.Log.w("InstrumentCatalog", id + message)
    }

    /** check(false) { message } */
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** Compose's PointerInputChange.changedToUp() (guess for the outlined check). */
    @JvmStatic
    fun isValid(change: androidx.compose.ui.input.pointer.PointerInputChange): Boolean =
        !change.isConsumed && change.previousPressed && !change.pressed
}
