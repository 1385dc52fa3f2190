package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Feeds one preset's contents to a collector.
 *
 * Modes other than [ListingCategory.USER] are passed straight through from the upstream source.
 * For user presets a cached copy is emitted when there is one, followed by a fresh read of
 * every entry recorded for it; a failed read is emitted as [SignalFailure] rather than
 * raised, leaving the remaining entries readable. Without a cached copy the upstream read
 * is collected and, once it has settled, stored in the cache.
 */
internal fun SortedCacheWriter.cached(mode: ListingCategory): Flow<DataSignal> = flow {
    if (mode != ListingCategory.USER) {
        upstream.asFlow(mode).collect { emit(it) }
        return@flow
    }

    // The cached copy is taken under the lock; the emits that follow run without holding it.
    val cachedEntries = synchronized(cache.lock) { cache.sortedEntries[key]?.values?.toList() }
    if (cachedEntries != null) {
        emit(SignalBatch(cachedEntries))
        val selected = synchronized(cache.lock) { cache.pendingKeys[key].orEmpty().toSet() }
        // toSet drops duplicate slots, so each entry is read once.
        for (slot in selected) {
            // Only the read is caught: a failure of the collector itself is not a read failure.
            val signal = try {
                SignalBatch(listOf(collect(slot)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SignalFailure(slot, e.message ?: "unreadable")
            }
            emit(signal)
        }
        emit(SignalEnd)
        return@flow
    }

    val collected = mutableListOf<PresetInfo>()
    val keys = mutableSetOf<InstrumentHandle>()
    var settled = false

    // Fetch count taken before the upstream read, to detect cache changes while it runs.
    val listFetches = synchronized(cache.lock) { cache.fetches(key) }
    // Batches are passed on and gathered for the cache; the end is passed on once the cache is
    // stored.
    upstream.asFlow(mode).collect { signal ->
        when (signal) {
            is SignalBatch -> {
                collected += signal.result
                emit(signal)
            }
            SignalEnd -> settled = true
            is SignalFailure -> {
                keys += signal.key
                emit(signal)
            }
            is SignalResult -> {
                signal.key?.let { keys += it }
                emit(signal)
            }
        }
    }

    // The read is stored only if the cache entry was not changed while it ran.
    if (settled) {
        // Nothing is stored unless SignalEnd arrived.
        synchronized(cache.lock) {
            if (cache.fetches(key) == listFetches) {
                cache.store(key, collected, keys)
            }
        }
        emit(SignalEnd)
    }
}
