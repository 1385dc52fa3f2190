/*
 * Names a bank by its number and describes a preset position as text.
 */
package unnamed

/** The app's bank/slot labels as TaggedHolder implements them (bankName and describe, as NordSlotLabels names them). */
interface BankSlotLabels {
    fun bankName(bank: Int): String

    fun describe(handle: InstrumentHandle): String
}
