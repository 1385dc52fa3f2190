/*
 * Concatenation helpers that take their parts in fixed orders.
 */
package unnamed

/** Outlined string building of compiled Kotlin (string templates). */
object StringTemplates {
    /**
     * The number goes between prefix and suffix, so g(3, "Bank ", ":") gives "Bank 3:".
     */
    @JvmStatic
    fun g(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun i(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e

    @JvmStatic
    fun j(a: String, b: String, c: String): String = a + b + c

    /** Reads an element whose use R8 removed (only its null check remains). */
    @JvmStatic
    fun s(value: Any?) {
        // Throws NullPointerException when value is null and otherwise does nothing.
        value!!
    }

    @JvmStatic
    fun h(prefix: String, value: Int): String = prefix + value

}
