/*
 * Three throwing helpers that return Nothing. failWith concatenates prefix with the value's string
 * form, so failWith(3, "bad: ") throws "bad: 3" and a null value appends "null". The other two
 * throw their message unchanged.
 */
package unnamed

/** Outlined throws (kotlin check/error with a value appended to the message, require, an empty-collection error). */
object Logger {
    @JvmStatic
    fun failWith(value: Any?, prefix: String): Nothing = throw IllegalStateException(prefix + value)

    @JvmStatic
    fun invalidArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun noSuchElement(message: String): Nothing = throw NoSuchElementException(message)
}
