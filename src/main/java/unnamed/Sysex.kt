package unnamed

/**
 * Motif XS SysEx frames: bulk dumps F0 43 0n 7F 03 <count hi> <count lo> <address hi mid lo> <data>
 * <checksum> F7 and dump requests F0 43 2n 7F 03 <address hi mid lo> F7.
 */
object Sysex {
    /** A bulk dump of [data] to address [ah] [am] [al] for device number [dev]. */
    fun build(dev: Int, ah: Int, am: Int, al: Int, data: ByteArray): ByteArray {
        require(data.size <= 16383) { "a bulk dump carries at most 16383 bytes, not ${data.size}" }
        val dump = ByteArray(data.size + 12)
        dump[0] = 0xF0.toByte()
        dump[1] = 0x43
        dump[2] = (dev and 0x0F).toByte()
        dump[3] = 0x7F
        dump[4] = 0x03
        dump[5] = ((data.size shr 7) and 0x7F).toByte()
        dump[6] = (data.size and 0x7F).toByte()
        dump[7] = (ah and 0x7F).toByte()
        dump[8] = (am and 0x7F).toByte()
        dump[9] = (al and 0x7F).toByte()
        data.copyInto(dump, 10)
        dump[dump.size - 2] = checksum(dump).toByte()
        dump[dump.size - 1] = 0xF7.toByte()
        return dump
    }

    /** Asks for the bulk dump at address [ah] [am] [al]. */
    fun request(dev: Int, ah: Int, am: Int, al: Int): ByteArray = byteArrayOf(
        0xF0.toByte(), 0x43, (0x20 or (dev and 0x0F)).toByte(), 0x7F, 0x03,
        (ah and 0x7F).toByte(), (am and 0x7F).toByte(), (al and 0x7F).toByte(), 0xF7.toByte(),
    )

    /** True for a whole, correctly summed bulk dump from address [ah] [am] [al]. */
    fun isDump(message: ByteArray, ah: Int, am: Int, al: Int): Boolean {
        if (message.size < 12 || message[0] != 0xF0.toByte() || message[1] != 0x43.toByte()) return false
        if (message[2].toInt() and 0xF0 != 0 || message[3] != 0x7F.toByte() || message[4] != 0x03.toByte()) return false
        val count = ((message[5].toInt() and 0x7F) shl 7) or (message[6].toInt() and 0x7F)
        return message.size == count + 12 &&
            message[7].toInt() == ah && message[8].toInt() == am && message[9].toInt() == al &&
            message[message.size - 2].toInt() == checksum(message) &&
            message[message.size - 1] == 0xF7.toByte()
    }

    /** The data of a bulk dump. */
    fun payload(message: ByteArray): ByteArray = message.copyOfRange(10, message.size - 2)

    /** What brings the 7-bit sum from the byte count to the checksum to a multiple of 128. */
    private fun checksum(message: ByteArray): Int {
        var sum = 0
        for (i in 5 until message.size - 2) sum += message[i].toInt() and 0x7F
        return -sum and 0x7F
    }
}
