package unnamed

/**
 * The name at the start of a Motif XS voice: [NAME_LENGTH] ASCII characters, padded with spaces.
 * A voice whose name is blank is an empty slot (the blank voices carry a blank name).
 */
object NameCodec {
    const val NAME_LENGTH = 20

    /** The voice's name, or null for an empty slot. */
    fun decode(data: ByteArray): String? {
        if (data.size < NAME_LENGTH) return null
        val name = String(data, 0, NAME_LENGTH, Charsets.US_ASCII).trimEnd(' ', '\u0000')
        return name.ifBlank { null }
    }

    /** A copy of [data] with its name replaced by [name]. */
    fun withName(data: ByteArray, name: String): ByteArray {
        require(data.size >= NAME_LENGTH) { "A voice of ${data.size} bytes has no room for a name." }
        require(name.length <= NAME_LENGTH && name.all { it in ' '..'~' }) {
            "A Motif XS voice name is at most $NAME_LENGTH plain ASCII characters; '$name' is not."
        }
        val renamed = data.copyOf()
        for (i in 0 until NAME_LENGTH) renamed[i] = (name.getOrNull(i) ?: ' ').code.toByte()
        return renamed
    }
}
