package unnamed

/** Bridges the outlined throw helpers the code calls through CoroutineUtil. */
object CoroutineUtil {
    /** Throws IllegalStateException with [prefix] followed by [s]. */
    fun logWithPrefix(s: String, prefix: String): Nothing = throw IllegalStateException(prefix + s)

    /** The throw at the end of an exhaustive `when`. */
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
