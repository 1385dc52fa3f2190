/*
 * Holds, per key, a listing ordered by bank then slot, a read counter and the locations still to
 * reread. store replaces the listing and the pending set together and leaves readCounts alone.
 */
package unnamed

/** The user listings read so far, per [CacheKey], kept in slot order; every field changes under [lock]. */
class IndexCache {
    val lock = Any()

    /** Bumped by every single read and every invalidation, so a listing can tell the cache changed while it ran. */
    val readCounts: MutableMap<CacheKey, Int> = HashMap()

    val sortedEntries: MutableMap<CacheKey, MutableMap<InstrumentHandle, PresetInfo>> = HashMap()

    /** Locations to read again when the cached listing is next used. */
    val pendingKeys: MutableMap<CacheKey, MutableSet<InstrumentHandle>> = HashMap()

    /**
     * A key that was never counted yields 0 rather than null.
     */
    fun fetches(key: CacheKey): Int = readCounts[key] ?: 0

    /** Keeps [presets] in slot order as the listing of [key], with [pending] to be read again. */
    fun store(key: CacheKey, presets: List<PresetInfo>, pending: Set<InstrumentHandle>) {
        val sorted = LinkedHashMap<InstrumentHandle, PresetInfo>()
        // Inserting sorted entries into a LinkedHashMap makes iteration follow bank then slot. For
        // a duplicate location, the later preset's value wins but the first position is kept.
        for (info in presets.sortedWith(compareBy(InstrumentHandle.comparator) { it.key })) {
            sorted[info.key] = info
        }
        sortedEntries[key] = sorted
        // A fresh mutable set, so later changes here and in the caller's set don't affect each
        // other.
        pendingKeys[key] = pending.toMutableSet()
    }
}
