/*
 * Reads and rewrites the fixed-layout head of a Motif XS voice: a 20-byte space-padded ASCII name
 * and then, after two bytes that are never touched, four category bytes. Decoding handles short or
 * blank data by returning null. The writers need room for their field and valid values, and throw
 * IllegalArgumentException otherwise. Both writers work on a copy, so the caller's array keeps its
 * old bytes, and each changes only its own field.
 */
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
        // Only trailing spaces and NULs are dropped, so "  Piano   " decodes as "  Piano", and
        // leading spaces stay part of the name.
        val name = String(data, 0, NAME_LENGTH, Charsets.US_ASCII).trimEnd(' ', '\u0000')
        return name.ifBlank { null }
    }

    /**
     * Where a voice keeps its two category assignments: after its name and two reserved bytes, one
     * byte each for main 1, sub 1, main 2 and sub 2 (main 16 means no category). Writing them leaves
     * every other byte of the voice as it was.
     */
    const val CATEGORY_OFFSET = NAME_LENGTH + 2

    const val CATEGORY_LENGTH = 4

    /** The category bytes of [data], or null if the voice is too short to hold them. */
    fun decodeBytes(data: ByteArray): ByteArray? =
        if (data.size < CATEGORY_OFFSET + CATEGORY_LENGTH) null else data.copyOfRange(CATEGORY_OFFSET, CATEGORY_OFFSET + CATEGORY_LENGTH)

    /** Each category assignment in [bytes] as main * 16 + sub; null where a byte is out of range. */
    fun toValues(bytes: ByteArray): List<Int?> = bytes.toList().chunked(2) { pair ->
        val main = pair[0].toInt()
        // A lone trailing byte is paired with sub 0.
        val sub = pair.getOrNull(1)?.toInt() ?: 0
        // Bytes are signed, so a byte of 0x80 or above is negative and gives null. For example,
        // main 3 with sub 2 gives 50, and main 16 (no category) with sub 0 gives 256.
        if (main in 0..16 && sub in 0..15) main * 16 + sub else null
    }

    /** A copy of [data] with its category bytes replaced by [values] (main 1, sub 1, main 2, sub 2). */
    fun withCategories(data: ByteArray, values: List<Int>): ByteArray {
        // Values are capped at 127 so that toByte() stores them unchanged instead of wrapping to a
        // negative byte.
        require(values.size == CATEGORY_LENGTH && values.all { it in 0..127 }) { "A Motif XS voice carries $CATEGORY_LENGTH category bytes, not $values." }
        require(data.size >= CATEGORY_OFFSET + CATEGORY_LENGTH) { "A voice of ${data.size} bytes has no room for categories." }
        val updated = data.copyOf()
        values.forEachIndexed { i, value -> updated[CATEGORY_OFFSET + i] = value.toByte() }
        return updated
    }

    /** A copy of [data] with its name replaced by [name]. */
    fun withName(data: ByteArray, name: String): ByteArray {
        require(data.size >= NAME_LENGTH) { "A voice of ${data.size} bytes has no room for a name." }
        require(name.length <= NAME_LENGTH && name.all { it in ' '..'~' }) {
            "A Motif XS voice name is at most $NAME_LENGTH plain ASCII characters; '$name' is not."
        }
        val renamed = data.copyOf()
        // Short names are padded with spaces to the full 20 bytes, so "Pad" writes 'P', 'a', 'd'
        // and then 17 spaces over the old name.
        for (i in 0 until NAME_LENGTH) renamed[i] = (name.getOrNull(i) ?: ' ').code.toByte()
        return renamed
    }
}
