/*
 * Turns a bank number and zero-based slot into a bank:page:slot label for the preset catalog.
 */
package unnamed

/** Labels of a Nord's programs: bank letter, then 1-based page and slot, [slotsPerPage] slots to a page ("B:2:2"). */
class NordSlotLabels(private val slotsPerPage: Int) : PresetCatalog.Labels {
    fun bankName(bank: Int): String = ('A' + bank).toString()

    /**
     * With four slots to a page, slot 5 gives page 5/4+1 = 2 and slot 5%4+1 = 2.
     */
    fun describe(handle: InstrumentHandle): String =
        bankName(handle.bank) + ":" + (handle.slot / slotsPerPage + 1) + ":" + (handle.slot % slotsPerPage + 1)

    override fun get(handle: InstrumentHandle): String = describe(handle)
}
