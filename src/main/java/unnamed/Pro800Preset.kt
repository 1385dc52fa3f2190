/*
 * Fixes the offsets that Pro800Record reads: the format byte at 0 and the name from byte 1, so
 * minRecordSize 17 is 1 + 16. maxRecordSize gives 128 for format 1 or lower and 256 above.
 */
package unnamed

/**
 * The layout of an unpacked Pro 800 preset record: the format version in its first byte, the
 * 16-byte name after it, the sound's parameters after that.
 */
object Pro800Preset {
    class Field(val offset: Int, val size: Int)

    val formatVersionField = Field(0, 1)

    const val nameOffset = 1

    /** A record holds at least the format version and the name. */
    const val minRecordSize = 17

    /** The longest record a preset of [format] may have. */
    fun maxRecordSize(format: Int): Int = if (format <= 1) 128 else 256
}
