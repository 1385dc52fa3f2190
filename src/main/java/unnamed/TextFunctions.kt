/*
 * Each function passes straight to its kotlin.text counterpart. For example,
 * padStartWithZeros("6", 2) gives "06", while a text already at least length long comes back
 * unchanged; a negative length throws.
 */
package unnamed

/** Bridges kotlin.text functions on a text passed first: isBlank, padStart with '0' (slot numbers read "C:06"), contains(char). */
object TextFunctions {
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun padStartWithZeros(text: String, length: Int): String = text.padStart(length, '0')

    /** contains(char) */
    @JvmStatic
    fun contains(text: CharSequence, char: Char): Boolean = text.contains(char)
}
