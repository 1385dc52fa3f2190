package unnamed

/** Whole SysEx messages. */
object SysexBytes {
    /** [bytes], which start with F0, closed with F7. */
    fun terminate(bytes: ByteArray): ByteArray = bytes + 0xF7.toByte()
}
