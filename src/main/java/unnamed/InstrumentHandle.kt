/*
 * Data-class equality means two handles with the same bank and slot are equal and hash alike, so
 * they work as map and set keys.
 */
package unnamed

/** A preset location: the bank's index in the catalog and the slot within that bank. */
data class InstrumentHandle(val bank: Int, val slot: Int) {
    /** The slot, as the Motif XS editor names it (the low byte of its address). */
    val index: Int get() = slot

    /** The slot, as the Motif XS voice selection names it (the program number). */
    val program: Int get() = slot

    /** The slot, as the Pro 800 driver names it (the preset's position in its bank). */
    val preset: Int get() = slot

    /**
     * Shared by IndexCache and ListingState for ordering; (1, 99) sorts before (2, 0).
     */
    companion object {
        /** Bank first, then slot. */
        val comparator: Comparator<InstrumentHandle> = compareBy({ it.bank }, { it.slot })
    }
}
