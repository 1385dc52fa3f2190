/*
 * Builds the outgoing SysEx messages and recognises replies by the shared header, the closing F7
 * and the operation byte. The builders append an operation and the program halves to HEADER. store
 * returns only the part after the header, which PresetTransport wraps. The readers use fixed
 * offsets after the 5-byte HEADER: operation at index 5, program halves at 6 and 7, and a dump's
 * status at 8 with its record after that.
 */
package unnamed

/**
 * The SysEx messages the Pro 800 driver sends and reads. The catalog's identity reply gives the
 * manufacturer bytes 00 20 32; the device byte, the operation bytes and the layout after them
 * are chosen here, since the app's code shows only their use:
 * - store: HEADER 01 lo hi <packed record> F7 (an empty record clears the slot), no answer;
 * - dump request: HEADER 02 lo hi F7, answered by a dump HEADER 03 lo hi status <packed record> F7
 *   (no record for an empty slot);
 * - command: HEADER 04 op arg F7, answered by HEADER 05 op status F7;
 * - query: HEADER n args F7, answered by HEADER n+1 ... F7 (6 asks the name, answered from byte 9;
 *   8 0 asks the firmware version, answered in bytes 10..12).
 * lo and hi are the 7-bit halves of the program number; program 510 is the settings record.
 */
object Pro800Sysex {
    val HEADER: ByteArray = byteArrayOf(0xF0.toByte(), 0x00, 0x20, 0x32, 0x7F)

    const val STORE = 0x01
    const val DUMP_REQUEST = 0x02
    const val DUMP = 0x03
    const val COMMAND = 0x04
    const val COMMAND_REPLY = 0x05

    /** What follows [HEADER] to store a record into [program]. */
    fun store(program: Int): ByteArray = byteArrayOf(STORE.toByte(), (program and 0x7F).toByte(), (program shr 7).toByte())

    /**
     * Example: program 510 gives lo 0x7E (510 and 127 = 126) and hi 3 (510 shr 7), and 3 × 128 +
     * 126 = 510.
     */
    fun dumpRequest(program: Int): ByteArray =
        SysexBytes.terminate(HEADER + byteArrayOf(DUMP_REQUEST.toByte(), (program and 0x7F).toByte(), (program shr 7).toByte()))

    fun command(op: Int, arg: Int): ByteArray =
        SysexBytes.terminate(HEADER + byteArrayOf(COMMAND.toByte(), op.toByte(), arg.toByte()))

    /** A query: operation [bytes][0] and its arguments. */
    fun query(vararg bytes: Int): ByteArray =
        SysexBytes.terminate(HEADER + ByteArray(bytes.size) { bytes[it].toByte() })

    /** The operation byte of [reply], or null when it is not a message of this instrument. */
    fun replyType(reply: ByteArray): Int? = op(reply)

    private fun op(reply: ByteArray): Int? {
        // Seven bytes is the shortest accepted message: five header bytes, the operation and F7.
        if (reply.size < HEADER.size + 2 || reply.last() != 0xF7.toByte()) return null
        for (i in HEADER.indices) if (reply[i] != HEADER[i]) return null
        return reply[HEADER.size].toInt()
    }

    /**
     * Ten bytes is a dump with no record: header, op, lo, hi, status and F7; anything longer
     * carries a record.
     */
    private fun isDump(reply: ByteArray): Boolean = op(reply) == DUMP && reply.size >= HEADER.size + 5

    /**
     * The program is reassembled as lo plus hi × 128, the reverse of the split in store and
     * dumpRequest.
     */
    fun isDumpOf(reply: ByteArray, program: Int): Boolean =
        isDump(reply) && (reply[HEADER.size + 1].toInt() or (reply[HEADER.size + 2].toInt() shl 7)) == program

    /**
     * Program 510 holds the settings record, not a preset.
     */
    fun isSettingsDump(reply: ByteArray): Boolean = isDumpOf(reply, 510)

    /** A dump that carries no record. */
    fun isEmptySlot(reply: ByteArray): Boolean = isDump(reply) && reply.size == HEADER.size + 5

    /** The status of a dump or a command reply, or null when [reply] is neither. */
    fun status(reply: ByteArray?): Int? = when {
        reply == null -> null
        isDump(reply) -> reply[HEADER.size + 3].toInt()
        // A command reply must be exactly nine bytes (header, op, the echoed operation, status,
        // F7), so its status sits at index 7.
        op(reply) == COMMAND_REPLY && reply.size == HEADER.size + 4 -> reply[HEADER.size + 2].toInt()
        else -> null
    }

    /** The packed record of a dump. */
    fun payload(reply: ByteArray): ByteArray =
        if (isDump(reply)) reply.copyOfRange(HEADER.size + 4, reply.size - 1) else ByteArray(0)
}
