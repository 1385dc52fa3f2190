package unnamed

/** A preset location: the bank's index in the catalog and the slot within that bank. */
data class InstrumentHandle(val bank: Int, val slot: Int) {
    companion object {
        /** Bank first, then slot. */
        val comparator: Comparator<InstrumentHandle> = compareBy({ it.bank }, { it.slot })
    }
}
