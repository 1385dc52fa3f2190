/*
 * Reads the instrument's bulk preset dump while it streams in, rather than waiting for the whole
 * reply. It starts `collectReply` in the given scope, then polls the connection's sysex parser
 * every `POLL_INTERVAL`. Once it sees a message that begins with `BULK_DUMP_HEADER`, it parses
 * each new chunk into programs and passes them to `acceptBlocks`. That method stores the programs
 * in `transport.programs` and emits them as a `SignalBatch`. Progress events go to `calls.events`
 * on every poll. A stream that is replaced, broken off or stalled ends early and falls back to
 * `waitForListing`; otherwise the finished reply's tail is parsed and its shape checked, and the
 * parsed program count is returned.
 */
package unnamed

import android.util.Log
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull

class BulkDumpReceiver(private val instrument: Subsequent37Instrument, private val calls: ListingSource<InstrumentHandle, PresetInfo>) : suspend (CoroutineScope) -> Int {

    override suspend fun invoke(coroutineScope: CoroutineScope): Int {
        val listing = ProgramListing(1)
        listing.buffer = ByteArray(0)
        val started = instrument.timeSource.markNow()
        // This is a baseline, so `receivedSince` counts only bytes that arrive after the request
        // starts.
        val receivedAtStart = instrument.connection.bytesReceived
        val reply = coroutineScope.async { instrument.collectReply() }
        var messageId: Long? = null
        var lastData = started
        var retries = 0
        var error: String? = null

        // Watch the sysex buffer while the reply is still being collected.
        while (true) {
            // `join` finishing within the interval yields `Unit`, which ends polling; a timeout
            // yields null, so the loop polls again.
            if (withTimeoutOrNull(Subsequent37Instrument.POLL_INTERVAL) { reply.join() } != null) {
                break
            }
            // Until a dump is recognised, the message is read from its start so the header check
            // sees its first bytes; afterwards only bytes beyond `consumed` are read.
            val offset = if (messageId == null) 0 else listing.consumed
            val sysex = instrument.connection.parser
            val id: Long
            val length: Int
            val chunk: ByteArray
            // `id`, `open`, `length` and the copied data are taken together under the parser's
            // lock, so they describe one state, and parsing happens outside the lock.
            synchronized(sysex) {
                id = sysex.messageId
                val open = sysex.open
                length = if (open) sysex.length else 0
                chunk = if (open && offset < sysex.length) {
                    sysex.data.copyOfRange(offset, sysex.length)
                } else {
                    ByteArray(0)
                }
            }
            if (messageId != null) {
                if (id != messageId) {
                    error = "another message replaced it"
                } else if (length == 0) {
                    // One poll with no open message is tolerated; a second consecutive one ends
                    // the read, and any new data resets the count.
                    if (++retries >= 2) {
                        error = "it broke off"
                    }
                } else if (chunk.isNotEmpty()) {
                    lastData = instrument.timeSource.markNow()
                    acceptBlocks(listing, calls, instrument, listing.parse(chunk))
                    retries = 0
                } else if (lastData.elapsedNow() >= Subsequent37Instrument.STALL_TIMEOUT) {
                    error = "it stopped arriving"
                }
            } else if (ProgramCodec.matchesPattern(chunk, *ProgramCodec.BULK_DUMP_HEADER)) {
                messageId = id
                lastData = instrument.timeSource.markNow()
                acceptBlocks(listing, calls, instrument, listing.parse(chunk))
            }

            if (error != null) {
                break
            }

            val receivedSince = instrument.connection.bytesReceived - receivedAtStart
            val progress: ProgressInfo
            if (messageId != null) {
                // A full dump is 24 header bytes plus 256 programs of 796 bytes, at about 1435 bytes per second.
                val remainingBytes = (203800 - listing.consumed).coerceAtLeast(0)
                val remaining = (remainingBytes * 1000L / 1435L).toDuration(DurationUnit.MILLISECONDS)
                instrument.listingProgress = remaining
                progress = ProgressInfo(listing.count, 256, "Reading presets, " + formatDuration(remaining))
            } else {
                val elapsed = started.elapsedNow()
                // Bytes are arriving but no dump header has appeared within `BUSY_TIMEOUT`, so the
                // estimate is dropped and the count shown is 0.
                if (receivedSince > 0L && elapsed >= Subsequent37Instrument.BUSY_TIMEOUT) {
                    instrument.listingProgress = null
                    progress = ProgressInfo(0, 256, "The Subsequent 37 is still finishing an earlier transfer")
                } else {
                    val remaining = (Subsequent37Instrument.TRANSFER_TIME - elapsed).coerceAtLeast(Duration.ZERO)
                    instrument.listingProgress = remaining
                    // The count is a time-based guess: at half of `TRANSFER_TIME` it gives 128. It
                    // is clamped to 255, so it never reports completion before real data arrives.
                    val estimate = ((elapsed / Subsequent37Instrument.TRANSFER_TIME) * 256.0).toInt().coerceIn(0, 255)
                    progress = ProgressInfo(estimate, 256, "Reading presets, " + formatDuration(remaining))
                }
            }
            calls.events.emit(progress)
        }

        if (error != null) {
            Log.w("Subsequent37Instrument", "The preset list did not arrive whole: " + error + ", after " + listing.count + " programs")
            reply.cancel()
            // Whatever was parsed before the error is kept and its count returned.
            instrument.waitForListing(calls)
            return listing.count
        }

        val outcome = reply.await()
        val failure = outcome.exceptionOrNull()
        if (failure != null) {
            val count = listing.count
            // A failure is rethrown only when no programs were parsed; a partial list is kept and
            // only logged.
            if (count == 0) {
                throw failure
            }
            Log.w("Subsequent37Instrument", "The preset list ended early, after " + count + " programs", failure)
        }
        // This returns early after a failure, since `getOrNull` then yields null.
        val bytes = outcome.getOrNull() ?: return listing.count

        // This parses whatever the poll loop had not yet consumed; `minOf` keeps the range valid
        // if `consumed` exceeds the reply size.
        acceptBlocks(
            listing,
            calls,
            instrument,
            listing.parse(bytes.copyOfRange(minOf(listing.consumed, bytes.size), bytes.size))
        )

        val length = bytes.size
        val problem: String? =
            if (listing.consumed >= 5 && ProgramCodec.matchesPattern((listing.buffer as ByteArray).copyOf(5), *ProgramCodec.BULK_DUMP_HEADER)) {
                val damaged = listing.damaged as Int?
                if (damaged != null) {
                    "program " + damaged + " arrived damaged"
                } else if ((length - 24) % 796 != 0) {
                    "the reply is " + length + " bytes, which is not a whole number of programs"
                } else {
                    val count = listing.count
                    if (count < 256) "the reply holds " + count + " programs, not 256" else null
                }
            } else {
                "the reply is not a bulk dump"
            }
        if (problem != null) {
            Log.w("Subsequent37Instrument", "Preset list: " + problem)
        }

        return listing.count
    }

    companion object {
        private suspend fun acceptBlocks(
            programListing: ProgramListing,
            calls: ListingSource<InstrumentHandle, PresetInfo>,
            instrument: Subsequent37Instrument,
            list: List<PresetBytes>
        ) {
            if (list.isEmpty()) {
                return
            }
            // `count` already includes the new programs, so subtracting their number gives the
            // first index: with count 10 and 3 new programs, they go to indices 7, 8 and 9.
            val count = programListing.count - list.size
            list.forEachIndexed { index, program ->
                instrument.transport.programs.put(index + count, program)
            }
            val destination = list.mapIndexed { index, program ->
                instrument.toPresetInfo(index + count, program)
            }
            calls.events.emit(SignalBatch(destination))
        }
    }
}
