/*
 * Turns a zero-terminated name field into text.
 */
package unnamed

/** Axe-Fx III preset names as text. */
object AxeFx3PresetNames {
    /** The name in a 32-byte name field: the bytes before the first zero, trailing spaces dropped. */
    @JvmStatic
    fun nameOf(bytes: ByteArray): String {
        var end = bytes.indexOf(0.toByte())
        if (end < 0) end = bytes.size
        // ISO-8859-1 maps every byte to one character, so decoding never fails.
        return String(bytes, 0, end, Charsets.ISO_8859_1).trimEnd()
    }
}
