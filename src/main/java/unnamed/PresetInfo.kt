/*
 * Describes one listed location; isEmpty treats a missing preset name (creator) as an empty slot,
 * whatever the other fields hold.
 */
package unnamed

/**
 * One location of a listing: its slot, the location's label, the bank's name, the preset's name
 * (`null` for an empty slot) and its tags.
 */
data class PresetInfo(
    val key: InstrumentHandle,
    val name: String,
    val bank: String,
    val creator: String?,
    val tags: List<String>,
) {
    fun isEmpty(): Boolean = creator == null
}
