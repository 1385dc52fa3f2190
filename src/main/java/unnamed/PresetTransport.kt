/*
 * Sends one store message. The address is mapped to a program number, Pro800Sysex.store splits
 * that number into two 7-bit halves, and the halves go between HEADER and the packed record.
 */
package unnamed

/** Stores packed records into the Pro 800's program memory; [program] maps a location to its number. */
class PresetTransport(
    private val connection: ProtocolSession,
    private val program: (SlotAddress) -> Int,
) {
    /** Sends [packed] for [address]; an empty record clears the slot. Nothing is answered. */
    suspend operator fun invoke(address: SlotAddress, packed: ByteArray) {
        connection.send(SysexBytes.terminate(Pro800Sysex.HEADER + Pro800Sysex.store(program(address)) + packed))
    }
}
