package unnamed

/** The app's bank/slot label interface (bank name, slot label), as TaggedHolder implements it. */
interface BankSlotLabels {
    fun bankName(bank: Int): String

    fun slotLabel(handle: InstrumentHandle): String
}
