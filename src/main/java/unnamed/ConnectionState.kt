package unnamed

/**
 * What the screens show of the connection (MappingFlowCollector classId 3 builds it from the
 * connection status); every field defaults to "nothing connected".
 */
data class ConnectionState(
    val name: String? = null,
    val description: String? = null,
    /** The instrument has an edit buffer. */
    val editing: Boolean = false,
    /** Every slot location of the instrument's slot bank. */
    val addresses: Set<InstrumentHandle> = emptySet(),
    /** The locations the slot bank holds a preset at. */
    val available: Set<InstrumentHandle> = emptySet(),
    val currentIndex: Int? = null,
    val entries: List<Any> = emptyList(),
    /** Indices of the assigned slots of the preset table. */
    val assigned: Set<Int> = emptySet(),
    /** The preset table's values by slot name. */
    val values: Map<String, Any?> = emptyMap(),
    /** Names of the preset table's slots that conflict. */
    val conflicts: Set<String> = emptySet(),
    val mapping: Any? = null,
    val hasFailure: Boolean = false,
    /** The driver did not recognise the instrument's type. */
    val unknownType: Boolean = false,
    val categories: List<CategoryEntry> = emptyList(),
    /** Whether the preset at the first location fits the second. */
    val fits: (InstrumentHandle, InstrumentHandle) -> Boolean = { _, _ -> false },
) {
    /** An assigned slot of the instrument's library, by its index. */
    data class CategoryEntry(val index: Int, val name: String)
}
