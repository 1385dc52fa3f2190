/*
 * Lays out a unit's presets as fixed 128-slot banks, deriving the groups, labels and every address
 * from one size.
 */
package unnamed

/**
 * The presets of an Axe-Fx III: [size] of them in banks of 128, labelled by number, each bank
 * named from [marks] or by its letter.
 */
class PresetBank(val size: Int, private val marks: List<String>) : PresetCatalog {
    val perBank: Int get() = PER_BANK

    /**
     * Banks round up: 300 presets give 3 banks of 128, 128 and 44, named from marks or else "Bank
     * A", "Bank B" and "Bank C".
     */
    override val groups: List<PresetCatalog.Group> = (0 until (size + PER_BANK - 1) / PER_BANK).map { bank ->
        PresetCatalog.Group(marks.getOrNull(bank) ?: "Bank ${'A' + bank}", minOf(PER_BANK, size - bank * PER_BANK), false)
    }

    override val names: PresetCatalog.Labels = PresetCatalog.Labels { label(it) }

    /** The preset's number, at least three digits: bank 2, slot 3 is "259". */
    fun label(address: PresetAddress): String = (address.bank * PER_BANK + address.slot).toString().padStart(3, '0')

    fun catalog(): PresetCatalog = this

    /** Every location, bank by bank. */
    fun addresses(): List<PresetAddress> = (0 until size).map { PresetAddress(it / PER_BANK, it % PER_BANK) }

    private companion object {
        const val PER_BANK = 128
    }
}
