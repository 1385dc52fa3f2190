/*
 * Throws IllegalStateException with the message, so callers need no value after it.
 */
package unnamed

/** Bridges the outlined Compose precondition throw (PreconditionsKt.throwIllegalStateException). */
object Preconditions {
    @JvmStatic
    fun b(message: String): Nothing = throw IllegalStateException(message)
}
