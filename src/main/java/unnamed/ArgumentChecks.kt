/*
 * Throws IllegalArgumentException with the message; the Nothing type marks every call as never
 * returning.
 */
package unnamed

/** Outlined throw of copied library code: an IllegalArgumentException. */
object ArgumentChecks {
    @JvmStatic
    fun invalidArgument(message: String): Nothing = throw IllegalArgumentException(message)
}
