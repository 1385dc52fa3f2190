/*
 * Decodes the bulk dump incrementally. Each parse call appends its bytes to buffer, then decodes
 * every program whose whole 796-byte block has now arrived, counting from offset 23. Decoding
 * stops for good at the first program that fails, and its index is left in damaged.
 */
package unnamed

/**
 * The bulk dump as it arrives: [buffer] holds its first [consumed] bytes, [count] programs are
 * decoded from them, and [damaged] is the index of the first program that failed its checksum.
 * The dump is `F0 04 0C 01 07`, header bytes up to 23, then 256 blocks of 796 bytes, each the 244
 * triples of one program followed by 64 bytes not read here, then F7. [kind] is kept from the
 * merged class this stood in; 1 is the Subsequent 37 dump.
 */
class ProgramListing(val kind: Int) {
    var buffer: Any? = null
    var damaged: Any? = null
    var consumed = 0
        private set
    var count = 0
        private set

    /** Adds [bytes] to the dump and returns the programs they complete. */
    fun parse(bytes: ByteArray): List<PresetBytes> {
        val all = (buffer as ByteArray? ?: ByteArray(0)) + bytes
        buffer = all
        consumed = all.size
        val programs = ArrayList<PresetBytes>()
        // Example: program 0 needs 23 + 796 = 819 bytes and program 1 needs 1615; no more than 256
        // programs are counted, and bytes past the last block only accumulate.
        while (damaged == null && count < 256 && HEADER + (count + 1) * BLOCK <= consumed) {
            val program = ProgramCodec.decodeTriples(all, HEADER + count * BLOCK, 244)
            // A failed decode and a failed validity check end the dump the same way, so later
            // calls return nothing.
            if (program == null || !ProgramCodec.isValid(program)) {
                damaged = count
                break
            }
            programs += PresetBytes(program)
            count++
        }
        // Only the programs this call completed are returned, so the caller must keep the earlier
        // ones.
        return programs
    }

    companion object {
        const val HEADER = 23
        const val BLOCK = 796
    }
}
