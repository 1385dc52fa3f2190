/*
 * render passes bank, then slot, to String.format, so with pattern "%d-%02d", bank 1 and slot 5
 * render as "1-05".
 */
package unnamed

/** Names banks and renders locations by [pattern], a format taking the bank and the slot. */
class SlotCodec(private val pattern: String) {
    fun bankName(bank: Int): String = "Bank $bank"

    fun render(address: SlotAddress): String = String.format(pattern, address.bank, address.slot)
}
