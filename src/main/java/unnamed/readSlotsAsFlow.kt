package unnamed

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Lists [presets] ([expected] of them) by reading each with [reader], in batches of [batchSize];
 * see [InstrumentReadRetry].
 */
fun readSlotsAsFlow(
    presets: Iterable<DataKey>,
    expected: Int,
    batchSize: Int,
    describer: VoiceNames,
    reader: suspend (DataKey, String) -> PresetInfo,
): Flow<DataSignal> = channelFlow {
    val errorHandler = { label: String, e: Exception -> Log.w("readSlotsAsFlow", "Couldn't read $label", e); Unit }
    InstrumentReadRetry(presets, describer, reader, errorHandler, batchSize.toByte(), expected)
        .run(ListingSource<InstrumentHandle, PresetInfo>(this).events)
}
