/*
 * Describes a catalog's banks and a labeller that turns a location into its display text.
 */
package unnamed

/** The banks of a connected instrument and the label of each of their locations. */
interface PresetCatalog {
    /** Every bank, in the order the bank numbers of [InstrumentHandle] count them. */
    val groups: List<Group>
    val names: Labels

    data class Group(val name: String, val count: Int, val isFactory: Boolean)

    /**
     * Being a fun interface lets a lambda serve as the labeller.
     */
    fun interface Labels {
        operator fun get(handle: InstrumentHandle): String
    }
}
