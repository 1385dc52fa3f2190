/*
 * Holds an instrument's banks and labels slots through slotCodec; slotCount sums every bank's
 * count, so banks of 128 and 64 give 192.
 */
package unnamed

/** The banks of an instrument, in bank order, and how [slotCodec] labels their locations. */
class VoiceNames(val banks: List<PresetCatalog.Group>, val slotCodec: SlotCodec) {
    val labels: PresetCatalog.Labels = PresetCatalog.Labels { handle -> slotCodec.render(handle) }

    fun slotCount(): Int = banks.sumOf { it.count }
}
