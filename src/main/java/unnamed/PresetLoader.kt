package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Runs one preset listing while holding the instrument's listing lock.
 * The last listing to finish clears the listing progress.
 */
internal class PresetLoader(
    private val cache: Subsequent37Instrument,
) {
    suspend operator fun invoke(scope: ListingSource<InstrumentHandle, PresetInfo>) {
        // Counted before taking the lock, so a listing still waiting for it keeps the count above
        // zero and the progress stays set.
        cache.pendingListing.incrementAndGet()
        try {
            val lock = cache.mutex
            lock.lock()
            try {
                val total: Int = coroutineScope { BulkDumpReceiver(cache, scope)(this) }
                cache.readAllPresets(scope, total)
                scope.events.emit(SignalEnd)
            } finally {
                lock.unlock(null)
            }
        } finally {
            // Only the last listing to finish, whether it completed or failed, clears the
            // progress.
            if (cache.pendingListing.decrementAndGet() == 0) {
                cache.listingProgress = null
            }
        }
    }
}
