/*
 * Maps the Subsequent 37's flat preset numbers to bank and slot, and those to display names.
 */
package unnamed

/** The Subsequent 37's 256 presets as 16 banks of 16; preset index = bank × 16 + slot. */
object Subsequent37Banks : PresetCatalog {
    override val groups: List<PresetCatalog.Group> = List(16) { PresetCatalog.Group("Bank ${it + 1}", 16, false) }

    override val names: PresetCatalog.Labels = PresetCatalog.Labels { nameOf(it) }

    /** "Bank 3, preset 5" for bank index 2, slot 4. */
    fun nameOf(handle: InstrumentHandle): String = "Bank ${handle.bank + 1}, preset ${handle.slot + 1}"

    /**
     * Index 37 gives bank 2, slot 5 (37 / 16 and 37 % 16), which nameOf shows as "Bank 3, preset
     * 6".
     */
    fun handleFor(index: Int): InstrumentHandle = InstrumentHandle(index / 16, index % 16)
}
