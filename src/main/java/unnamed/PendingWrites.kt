/*
 * Collects accepted slot writes in the order the instrument accepted them.
 */
package unnamed

/** The slots whose writes the instrument has accepted so far, oldest first. */
class PendingWrites {
    val written: MutableList<InstrumentHandle> = mutableListOf()
}
