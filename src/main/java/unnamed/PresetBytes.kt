/*
 * Wraps one decoded program and reads its padded name from the leading bytes.
 */
package unnamed

/**
 * One Subsequent 37 program as [ProgramCodec] decodes it: 488 bytes, the name in the first 24
 * (printable ASCII padded with spaces), the category at byte 50, the checksum word last.
 */
class PresetBytes(val bytes: ByteArray) {
    /** The name without its padding. */
    val name: String
        get() = String(bytes, 0, minOf(NAME_LENGTH, bytes.size), Charsets.US_ASCII).trimEnd(' ', '\u0000')

    /**
     * An array shorter than 24 bytes is read whole, and trailing spaces and NULs are both trimmed.
     */
    fun name(): String = name

    companion object {
        const val NAME_LENGTH = 24

        /** The characters a name may hold. */
        val range: CharRange = ' '..'~'
    }
}
