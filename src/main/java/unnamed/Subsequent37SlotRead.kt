/*
 * Reads one preset slot from the transport and has the parent turn it into a PresetInfo.
 */
package unnamed

class Subsequent37SlotRead(
    private val parent: Subsequent37Instrument,
    private val slot: Int
) {
    suspend operator fun invoke(): Any? {
        val response = parent.transport.readPreset(slot)
        // The response must be a ProgramResponse, or the cast throws.
        return parent.toPresetInfo(slot, response as PresetBytes)
    }
}
