/*
 * Throw helpers that return Nothing, so callers can use them as expressions. failWith appends the
 * value to the prefix: prefix "Bad state: " and value 3 give "Bad state: 3".
 */
package unnamed

/** Outlined throws of kotlin error()/check(): each member throws IllegalStateException. */
object CoroutineLog {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun failWith(value: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + value)

    /** A when over a sealed type that matched no branch. */
    @JvmStatic
    fun unreachable(): Nothing = throw NoWhenBranchMatchedException()

    /** The throw at the end of an exhaustive `when` that matched no branch. */
    @JvmStatic
    fun failNoBranch(): Nothing = throw NoWhenBranchMatchedException()
}
