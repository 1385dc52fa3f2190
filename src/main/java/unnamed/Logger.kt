package unnamed

/** Outlined throws (kotlin check/error with a value appended to the message). */
object Logger {
    @JvmStatic
    fun failWith(value: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + value)
}
