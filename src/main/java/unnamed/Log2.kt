/*
 * Both entry points throw IllegalStateException with the message unchanged; they return Nothing,
 * so code after a call is unreachable.
 */
package unnamed

/** Outlined throw of Compose's throwIllegalStateException. */
object Log2 {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /** The same outlined throw, as UpdatableAnimationState calls it. */
    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)
}
