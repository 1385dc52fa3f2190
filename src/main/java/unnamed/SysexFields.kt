/*
 * wrap and unwrap convert between plain bytes and the packed 7-bit form, and readField reads a
 * little-endian field from an unpacked record. withField unpacks a record, overwrites one field
 * and packs it again, so edits always happen on the plain bytes.
 */
package unnamed

/**
 * Records as the Pro 800 sends them: each group of up to seven bytes follows a byte holding their
 * top bits (bit i for byte i), so every byte sent stays below 0x80. Fields are little-endian.
 */
object SysexFields {
    /**
     * Worked example: packed 03 7F 01 has header 03, which sets bit 7 of both following bytes, and
     * unpacks to FF 81. A final header with no bytes after it adds nothing.
     */
    fun unwrap(packed: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream(packed.size)
        var pos = 0
        while (pos < packed.size) {
            val highBits = packed[pos].toInt()
            val end = minOf(pos + 8, packed.size)
            for (i in pos + 1 until end) {
                val high = if ((highBits shr (i - pos - 1)) and 1 != 0) 0x80 else 0
                out.write((packed[i].toInt() and 0x7F) or high)
            }
            pos = end
        }
        return out.toByteArray()
    }

    /**
     * Eight bytes make two groups, a header plus 7 bytes and a header plus 1 byte, giving 10
     * packed bytes. The capacity is the data size plus one header for each group, rounded up.
     */
    fun wrap(data: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream(data.size + (data.size + 6) / 7)
        for (start in data.indices step 7) {
            val end = minOf(start + 7, data.size)
            var highBits = 0
            for (i in start until end) {
                if (data[i].toInt() and 0x80 != 0) highBits = highBits or (1 shl (i - start))
            }
            out.write(highBits)
            for (i in start until end) out.write(data[i].toInt() and 0x7F)
        }
        return out.toByteArray()
    }

    /**
     * Worked example: bytes 34 12 at offset with size 2 give 0x1234. Bytes past the fourth are
     * shifted out of the Int, so only sizes up to 4 are read whole.
     */
    fun readField(bytes: ByteArray, offset: Int, size: Int): Int {
        var value = 0
        for (i in size - 1 downTo 0) value = (value shl 8) or (bytes[offset + i].toInt() and 0xFF)
        return value
    }

    /** [packed] with the [size]-byte field at [offset] of its unpacked record set to [value]. */
    fun withField(offset: Int, size: Int, value: Int, packed: ByteArray): ByteArray {
        // A record too short for the field is extended with zero bytes, so the packed result can
        // be longer than packed.
        val record = unwrap(packed).let { if (it.size < offset + size) it.copyOf(offset + size) else it }
        // The low byte is written first; bits of value above the field's size are dropped.
        for (i in 0 until size) record[offset + i] = (value shr (8 * i)).toByte()
        return wrap(record)
    }
}
