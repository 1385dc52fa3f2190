/*
 * Wraps another PresetReader: entries and collectValues pass straight to upstream, and asFlow
 * returns cached(category). collect reads from upstream first and then updates the shared
 * IndexCache under cache.lock. It counts every read per key and, when a sorted map exists for key,
 * places the result in comparator order.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

class SortedCacheWriter(val upstream: PresetReader, val cache: IndexCache, val key: CacheKey) :
    PresetReader {
    override val entries: List<*>
        get() {
            return upstream.entries
        }

    override suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo {
        return upstream.collectValues(dataKey)
    }

    override fun asFlow(category: ListingCategory): Flow<DataSignal> {
        val sync = cached(category)
        return sync
    }

    // Counts the read and, when entries for this key are cached, stores the result in comparator order.
    override suspend fun collect(dataKey: InstrumentHandle): PresetInfo {
        // The upstream read happens outside the lock, so the lock covers only the cache update.
        val info: PresetInfo = upstream.collect(dataKey)

        var inserted = false
        synchronized(cache.lock) {
            val counts = cache.readCounts
            val readCount = counts.get(key)
            // The count goes up on every collect, whether or not a sorted map exists for key.
            counts.put(key, (readCount ?: 0) + 1)
            val map = cache.sortedEntries.get(key)
            if (map != null) {
                val set = cache.pendingKeys.get(key)
                if (set != null) {
                    // A collected key is no longer pending, so it is dropped from the pending set
                    // if one exists.
                    set.remove(info.key)
                }
                // An existing key is overwritten in place, so its position is unchanged.
                if (map.containsKey(info.key)) {
                    map.put(info.key, info)
                    return info
                }
                // New keys are spliced into a fresh copy in comparator order. For example, keys A,
                // C, D plus B give A, B, C, D, and a key greater than all of them is appended. The
                // copy then replaces the old map.
                val reordered: MutableMap<InstrumentHandle, PresetInfo> = LinkedHashMap(map.size + 1)
                for ((entryKey, value) in map) {
                    if (!inserted && InstrumentHandle.comparator.compare(info.key, entryKey) < 0) {
                        reordered.put(info.key, info)
                        inserted = true
                    }
                    reordered.put(entryKey, value)
                }
                if (!inserted) {
                    reordered.put(info.key, info)
                }
                cache.sortedEntries.put(key, reordered)
                return info
            }
        }
        // With no sorted map for key, only the read count changes.
        return info
    }
}
