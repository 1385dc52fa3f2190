/*
 * Static throw helpers, one per exception kind, each declared Nothing so a caller needs no value
 * after the call; o appends the value to the message, so o(5, "bad ") reads "bad 5".
 */
package unnamed

/** Outlined throws of compiled Kotlin (check/require/when/index errors); each member throws. */
object OutlinedThrows {
    /** error(message) */
    @JvmStatic
    fun i(message: String): Nothing = throw IllegalStateException(message)

    /** require(...) with message */
    @JvmStatic
    fun u(message: String): Nothing = throw IllegalArgumentException(message)

    /** an exhaustive when that matched nothing */
    @JvmStatic
    fun n(): Nothing = throw NoWhenBranchMatchedException()

    /** a value of type Nothing was produced (a !! on a platform null) */
    @JvmStatic
    fun d(): Nothing = throw NullPointerException()

    /**
     * Throws IndexOutOfBoundsException with the given message.
     */
    @JvmStatic
    fun p(message: String): Nothing = throw IndexOutOfBoundsException(message)

    /** error(message + value) */
    @JvmStatic
    fun o(value: Any?, message: String): Nothing = throw IllegalStateException(message + value)
}
