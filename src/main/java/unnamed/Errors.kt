/*
 * Throws IllegalArgumentException or IllegalStateException with the given message; neither
 * function returns.
 */
package unnamed

/** Bridges Kotlin's outlined throws: require (illegalArgument) and check/error (illegalState). */
object Errors {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
