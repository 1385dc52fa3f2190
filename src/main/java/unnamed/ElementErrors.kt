/*
 * Throws NoSuchElementException with the given message; it never returns.
 */
package unnamed

/** Bridges R8's outlined throw of a NoSuchElementException. */
object ElementErrors {
    @JvmStatic
    fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)
}
