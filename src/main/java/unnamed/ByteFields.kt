package unnamed

/** Fields of Nord item records, which are big-endian like the rest of the Nord protocol. */
object ByteFields {
    /** The 32-bit big-endian int at [offset] of [bytes]. */
    @JvmStatic
    fun readInt(offset: Int, bytes: ByteArray): Int =
        ((bytes[offset].toInt() and 0xFF) shl 24) or
            ((bytes[offset + 1].toInt() and 0xFF) shl 16) or
            ((bytes[offset + 2].toInt() and 0xFF) shl 8) or
            (bytes[offset + 3].toInt() and 0xFF)
}
