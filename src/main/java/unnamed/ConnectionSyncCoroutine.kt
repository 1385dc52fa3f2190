package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Feeds one preset's contents to a collector.
 *
 * Modes other than [ReadMode.USER] are passed straight through from the upstream source.
 * For user presets a cached copy is emitted when there is one, followed by a fresh read of
 * every entry recorded for it; a failed read is emitted as [SignalFailure] rather than
 * raised, leaving the remaining entries readable. Without a cached copy the upstream read
 * is collected and, once it has settled, stored in the cache.
 */
internal fun DeviceDataSource.cached(mode: ReadMode): Flow<DataSignal> = flow {
    if (mode != ReadMode.USER) {
        upstream.collect(mode).collect { emit(it) }
        return@flow
    }

    // The cached copy is taken under the lock; the emits that follow run without holding it.
    val cachedEntries = synchronized(cache.lock) { cache.byId[id]?.values?.toList() }
    if (cachedEntries != null) {
        emit(SignalBatch(cachedEntries))
        val selected = synchronized(cache.lock) { cache.entries[id].orEmpty().toSet() }
        // toSet drops duplicate slots, so each entry is read once.
        for (slot in selected) {
            try {
                emit(SignalBatch(listOf(entry(slot))))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emit(SignalFailure(slot, e.message ?: "unreadable"))
            }
        }
        emit(SignalEnd)
        return@flow
    }

    val collected = mutableListOf<Any?>()
    val keys = mutableSetOf<Any?>()
    val settle = Settle()

    // Fetch count taken before the upstream read, to detect cache changes while it runs.
    val listFetches = synchronized(cache.lock) { cache.fetches(id) }
    // Batches are gathered for the cache, not emitted; only failures and results reach the
    // collector.
    upstream.collect(mode).collect { signal ->
        when (signal) {
            is SignalBatch -> collected += signal.result
            SignalEnd -> settle.settled = true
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
    if (settle.settled) {
        // Nothing is stored unless SignalEnd arrived.
        synchronized(cache.lock) {
            if (cache.fetches(id) == listFetches) {
                cache.store(id, collected, keys)
            }
        }
    }
}
