/*
 * Sums a frame's bytes into a 16-bit checksum.
 */
package unnamed

/**
 * The 16-bit checksum that ends a Nord frame. No file of the app shows how it is formed: it is
 * chosen here as the byte sum over the frame, and an emulated Nord must check it the same way.
 */
object FrameChecksum {
    fun of(length: Int, bytes: ByteArray): Int {
        var sum = 0
        // Only the first length bytes count, each read unsigned, e.g. 0xFF and 0x01 give 256; the
        // mask then keeps the low 16 bits.
        for (i in 0 until length) sum += bytes[i].toInt() and 0xFF
        return sum and 0xFFFF
    }
}
