/*
 * Decodes a Subsequent 37 settings reply into 268 words and reads settings by word index. from
 * rejects anything that is not a long frame and any reply that decodeTriples cannot decode, given
 * 23 and 268. It then joins byte pairs big-endian, so bytes 0x01 and 0x2C become word 300.
 */
package unnamed

/** The Subsequent 37's settings reply decoded to its 268 words; word 2 is the selected preset. */
class MidiSettings(val values: List<Int>) {
    /** The MIDI IN channel, 0..15, or another value for ALL. */
    fun channel(): Int = values[IN_CHANNEL_WORD]

    /**
     * The same value as channel(), exposed as a property.
     */
    val inChannel: Int
        get() = channel()

    /** The selected preset, 0..255. */
    val selectedProgram: Int
        get() = values[2]

    companion object {
        const val IN_CHANNEL_WORD = 30

        /** The 268 big-endian words of a settings reply, or null if [reply] is not one. */
        fun from(reply: ByteArray): MidiSettings? {
            if (!ProgramCodec.isLongFrame(reply)) return null
            val bytes = ProgramCodec.decodeTriples(reply, 23, 268) ?: return null
            // Word n comes from decoded bytes 2n and 2n+1, so the decoded array must hold at least
            // 536 bytes.
            return MidiSettings(List(268) { ((bytes[it * 2].toInt() and 0xFF) shl 8) or (bytes[it * 2 + 1].toInt() and 0xFF) })
        }
    }
}
