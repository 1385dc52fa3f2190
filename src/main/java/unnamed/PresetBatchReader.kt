/*
 * Drives a preset listing, reading each preset through reader. Good results pile up in loaded and
 * go out as a SignalBatch with a ProgressInfo. Failures go out at once as SignalFailure, and
 * SignalEnd closes a run that got through every preset. An abort, or too many stalls in a row,
 * flushes what was loaded and rethrows.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads each preset in turn and emits progress and batches of the loaded results.
 */
internal class PresetBatchReader(
    private val presets: Iterable<InstrumentHandle>,
    private val describer: VoiceNames,
    private val reader: suspend (InstrumentHandle, String) -> PresetInfo,
    private val errorHandler: (String, Exception) -> Unit,
    private val batchSize: Byte,
    private val expected: Int,
) {
    suspend fun run(sender: FlowCollector<Any>) {
        val loaded = mutableListOf<PresetInfo>()
        var completed = 0
        var consecutiveStalls = 0
        for (preset in presets) {
            val label = describer.labels[preset]
            try {
                loaded += reader(preset, label)
                consecutiveStalls = 0
            } catch (e: CancellationException) {
                // Cancellation leaves without flushing the loaded batch.
                throw e
            } catch (e: AbortFlowException) {
                // Presets already read are emitted before the abort propagates, so they are not
                // lost.
                if (loaded.isNotEmpty()) sender.emit(SignalBatch(loaded.toList()))
                throw e
            } catch (e: Exception) {
                errorHandler(label, e)
                // Report the unreadable preset with its error instead of leaving it out.
                sender.emit(SignalFailure(preset, e.message ?: "unreadable"))
                // Only stalls in a row count, and any successful read or other error resets the
                // run.
                consecutiveStalls = if (e is NoAnswerException) consecutiveStalls + 1 else 0
                // NoAnswer, NoAnswer, NoAnswer stops at the third, while NoAnswer, another error,
                // NoAnswer only reaches 1.
                if (consecutiveStalls >= MAX_CONSECUTIVE_STALLS) {
                    if (loaded.isNotEmpty()) sender.emit(SignalBatch(loaded.toList()))
                    throw StalledInstrumentException(
                        "The instrument stopped answering: $consecutiveStalls presets in a row went" +
                            " unanswered. Check the cable and the instrument's MIDI settings, then refresh the list.",
                        e,
                    )
                }
            }
            // Failed presets count too, so progress reaches expected even when some presets were
            // unreadable.
            completed++
            if (loaded.size >= batchSize || completed == expected) {
                sender.emit(ProgressInfo(completed, expected, "Reading $label"))
                sender.emit(SignalBatch(loaded.toList()))
                loaded.clear()
            }
        }
        // This is not reached after a thrown abort or stall.
        sender.emit(SignalEnd)
    }

    private companion object {
        /**
         * Stalled reads in a row after which the listing gives up.
         */
        const val MAX_CONSECUTIVE_STALLS = 3
    }
}
