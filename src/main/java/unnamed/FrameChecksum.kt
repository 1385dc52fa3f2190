package unnamed

/**
 * The 16-bit checksum that ends a Nord frame. No file of the app shows how the instrument forms it;
 * this is the byte sum over the frame, which NordDevice and the emulated Nord both use.
 */
object FrameChecksum {
    fun of(length: Int, bytes: ByteArray): Int {
        var sum = 0
        for (i in 0 until length) sum += bytes[i].toInt() and 0xFF
        return sum and 0xFFFF
    }
}
