/*
 * Throw helpers that return Nothing, so a call can stand where any value is expected; the two
 * message variants behave the same.
 */
package unnamed

/**
 * Bridges R8's outlined throws: an IllegalStateException (throwIllegalState, illegalState) and a when that matched no
 * branch (noBranchMatched).
 */
object StateErrors {
    @JvmStatic
    fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
