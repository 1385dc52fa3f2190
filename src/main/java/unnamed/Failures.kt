/*
 * Throws an IllegalStateException without a message, or a NoSuchElementException with one; neither
 * function returns.
 */
package unnamed

/** Outlined throws of copied library code: raise = an illegal state, raiseNoSuchElement = NoSuchElementException. */
object Failures {
    @JvmStatic
    fun raise(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun raiseNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)
}
