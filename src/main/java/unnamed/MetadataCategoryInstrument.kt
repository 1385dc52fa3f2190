/*
 * Keeps an instrument's category data in a local store keyed by slot handle. LinkedHashMap keeps
 * entries in the order they were first created. ensureEntry adds an empty PresetMetadata only when
 * the slot has none, so calling it twice leaves the first entry untouched.
 */
package unnamed

/** An instrument whose categories live in a local metadata store ([store]). */
class MetadataCategoryInstrument(@JvmField val store: Store) {
    /** Preset metadata by slot ([entries]); [ensureEntry] loads a slot's entry before it is changed. */
    class Store {
        @JvmField
        val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

        fun ensureEntry(handle: InstrumentHandle) {
            entries.getOrPut(handle) { PresetMetadata(null, null) }
        }
    }
}
