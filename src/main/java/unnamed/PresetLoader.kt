package unnamed

import kotlinx.coroutines.coroutineScope

/**
 * Runs one preset listing while holding the instrument's listing lock.
 * The last listing to finish clears the listing progress.
 */
internal class PresetLoader(
    private val instrument: Subsequent37Instrument,
) {
    suspend operator fun invoke(scope: ListingSource<InstrumentHandle, PresetInfo>) {
        // Counted before taking the lock, so a listing still waiting for it keeps the count above
        // zero and the progress stays set.
        instrument.pendingListing.incrementAndGet()
        try {
            val lock = instrument.mutex
            lock.lock()
            try {
                val total: Int = coroutineScope { BulkDumpReceiver(instrument, scope)(this) }
                instrument.readAllPresets(scope, total)
                scope.events.emit(SignalEnd)
            } finally {
                lock.unlock(null)
            }
        } finally {
            // Only the last listing to finish, whether it completed or failed, clears the
            // progress.
            if (instrument.pendingListing.decrementAndGet() == 0) {
                instrument.listingProgress = null
            }
        }
    }
}
