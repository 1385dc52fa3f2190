/*
 * Runs a PresetBatchReader inside a channel flow. Slots are read through a wrapper that blanks the
 * creator of empty ones, and failures are logged.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * Lists [presets] ([expected] of them) by reading each with [reader], in batches of [batchSize];
 * see [PresetBatchReader]. The presets that [isEmpty] takes are listed as empty slots.
 */
fun readSlotsAsFlow(
    presets: Iterable<InstrumentHandle>,
    expected: Int,
    batchSize: Int,
    describer: VoiceNames,
    isEmpty: (PresetInfo) -> Boolean,
    reader: suspend (InstrumentHandle, String) -> PresetInfo,
): Flow<DataSignal> = channelFlow {
    val errorHandler = { label: String, e: Exception -> Log.w("readSlotsAsFlow", "Couldn't read $label", e); Unit }
    // An empty slot keeps its data but loses its creator: a slot that isEmpty accepts is listed
    // with creator null.
    val slotReader: suspend (InstrumentHandle, String) -> PresetInfo = { key, label ->
        reader(key, label).let { if (isEmpty(it)) it.copy(creator = null) else it }
    }
    // batchSize is passed as a Byte, so values above 127 wrap; 200 becomes -56.
    PresetBatchReader(presets, describer, slotReader, errorHandler, batchSize.toByte(), expected)
        .run(ListingSource<InstrumentHandle, PresetInfo>(this).events)
}
