/*
 * Reads each delivered address in turn. It groups listings into batches and emits one failure
 * signal per unreadable address.
 */
package unnamed

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Lists the [size] locations that [addresses] delivers by reading each with [read]: a
 * [SignalBatch] every [batchSize] presets, a [SignalFailure] for a location that could not be read
 * (labelled from [catalog]; [describe] names it in the log), and [SignalEnd] once all are done.
 */
fun readListings(
    addresses: Flow<PresetAddress>,
    size: Int,
    batchSize: Int,
    catalog: PresetCatalog,
    describe: (PresetAddress) -> String,
    read: suspend (PresetAddress) -> PresetListing,
): Flow<DataSignal> = flow {
    val batch = ArrayList<PresetListing>(batchSize)
    var done = 0
    addresses.collect { address ->
        try {
            // Only successful reads enter the batch.
            batch += read(address)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("PresetListing", "Reading ${describe(address)} failed", e)
            emit(SignalFailure(address, "Couldn't read ${catalog.names[address]}: ${e.message ?: e.javaClass.simpleName}"))
        }
        // Failures count toward done as well, so the last batch still flushes when the final
        // address fails. With size 5 and batchSize 2, batches of 2, 2 and 1 go out, the last when
        // done reaches 5.
        done++
        if (batch.size >= batchSize || (done == size && batch.isNotEmpty())) {
            // toList copies the batch, so clearing it below leaves the emitted list intact.
            emit(SignalBatch(batch.toList()))
            batch.clear()
        }
    }
    // Flushes what remains when addresses delivers fewer than size items.
    if (batch.isNotEmpty()) emit(SignalBatch(batch.toList()))
    emit(SignalEnd)
}
