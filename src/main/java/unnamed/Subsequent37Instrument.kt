package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The Subsequent 37, driven over MIDI: 256 presets, addressed as 16 banks of 16.
 */
class Subsequent37Instrument(
    val connection: ProtocolSession,
    val config: Subsequent37Config,
    val initPreset: PresetBytes,
    val deviceId: String,
    val deviceName: String,
    private val details: PresetDetailBuilder,
) : InstrumentConnection, PresetReader {

    val bankNames: PresetCatalog = Subsequent37Banks

    /** Reported by the device on connect; "unknown" until then or if it did not answer. */
    var firmwareVersion: String = "unknown"
        private set

    /** The settings fetched from the device on connect; see `connect`. */
    var channelSettings: MidiSettings? = null

    /** Shown while a preset listing is underway; cleared before each single read. */
    @Volatile
    var listingProgress: Duration? = null

    var warning: String? = null
        private set

    val timeSource: TimeSource = TimeSource.Monotonic

    override val editWarnings: List<EditWarning> = listOf(
        EditWarning(
            id = "subsequent37.slow_listing",
            title = "Listing presets takes about 2½ minutes",
            body = "The Subsequent 37 sends all 256 presets in one transfer of about two " +
                    "and a half minutes, the first time Patch Pilot lists them in a run. Until it " +
                    "is done its MIDI button blinks red and it answers nothing else, so loading " +
                    "or editing a preset has to wait; leave its panel alone meanwhile. If Patch " +
                    "Pilot cannot find the Subsequent 37 right after an interrupted listing, wait " +
                    "until the MIDI button stops blinking.",
        ),
        EditWarning(
            id = "subsequent37.init_preset_is_empty",
            title = "Presets named Init Preset count as empty",
            body = "Patch Pilot lists a preset named “Init Preset” as an empty slot, and " +
                    "copying or moving a preset may write over it. Deleting a preset writes the " +
                    "Init Preset the Subsequent 37's own Initialize makes. Rename a preset named " +
                    "Init Preset if you want to keep it.",
        ),
    )

    val transport: Transport = Transport(connection, Transport.SYSEX_INTERMESSAGE_DELAY)

    val mutex = Mutex()

    /** Non-zero while the device is sending its preset list; see `checkNotListing`. */
    val pendingListing = AtomicInteger(0)

    val actions: CategorySource = Subsequent37CategoryEditor(this)

    val presetBrowser: PresetEditor = PresetNameSpec(this, 1)

    override val deviceReport: Diagnostic = Subsequent37Reader(this, timeSource)

    override fun info(): InstrumentInfo = InstrumentInfo(
        id = deviceId,
        type = "subsequent37",
        name = deviceName,
        firmware = firmwareVersion,
        connection = PortType.MIDI,
        transportId = "subsequent37:$deviceId",
    )

    override fun isOpen(): Boolean = transport.link.isOpen()

    override fun close() {
        connection.close()
    }

    override fun presetReader(): PresetReader = this

    fun asPresetStore(): Subsequent37Instrument = this

    fun asProgramSource(): Subsequent37Instrument = this

    /** Bank select and program change for a preset: the index split into 7-bit halves. */
    fun programAddress(handle: InstrumentHandle): PresetLocation {
        val index = toBankIndex(handle)
        ProgramCodec.requireByte(index)
        // The flat index is split into 7-bit halves for bank select and program change: index 200
        // gives 200 shr 7 = 1 and 200 and 0x7f = 72.
        return PresetLocation(0, index shr 7, index and 0x7f)
    }

    override fun asFlow(category: ListingCategory): Flow<DataSignal> = channelFlow {
        val listing = ListingSource<InstrumentHandle, PresetInfo>(this)
        if (category == ListingCategory.USER) PresetLoader(this@Subsequent37Instrument)(listing) else listing.events.emit(SignalEnd)
    }

    override suspend fun collect(handle: InstrumentHandle): PresetInfo {
        val index = toBankIndex(handle)
        return runExclusive { toPresetInfo(index, transport.readPreset(index)) }
    }

    suspend fun deletePreset(handle: InstrumentHandle) {
        val index = toBankIndex(handle)
        // Deleting writes this instrument's initPreset over the slot.
        runExclusive { transport.writePreset(index, initPreset) }
    }

    suspend fun sendProgram(handle: InstrumentHandle) {
        val index = toBankIndex(handle)
        val name = presetName(index)
        // With no channel settings from connect, channel 0 is used.
        runExclusive { selectProgram(channelSettings?.inChannel ?: 0, index, name) }
    }

    override suspend fun handshake() {
        mutex.lock()
        try {
            val firmware = queryOrNull("Subsequent37Instrument") { transport.requestFirmwareVersion() }
            channelSettings = queryOrNull("Subsequent37Instrument") { transport.requestChannelSettings() }
            // Connecting fails only when both queries came back null. Either answer alone is
            // enough to go on.
            if (firmware == null && channelSettings == null) {
                throw ConnectionException(
                    "connecting",
                    explanation = "The Subsequent 37 answered neither the Identity Request nor the request for its settings, so nothing can be read from it. Check that it is switched on and connected by USB, then retry. It answers nothing else while it sends its preset list, so if a list was being read when Patch Pilot last closed, it may still be sending it: that takes about 2½ minutes.",
                )
            }
            val version = firmware ?: "unknown"
            // If the device did not answer the Identity Request, the version stays "unknown".
            firmwareVersion = version
            val warning = firmwareWarning(deviceName, version, config.supportedFirmwareVersions.toSet())
            if (warning != null) {
                Log.w("Subsequent37Instrument", warning)
            }
            // The warning is assigned even when null, so a reconnect clears an earlier warning.
            this.warning = warning
            val settings = channelSettings
            val inChannel = if (settings != null) {
                // Channels 0..15 are logged as 1..16. Any other value is logged as "ALL".
                if (settings.inChannel in 0 until 16) (settings.inChannel + 1).toString() else "ALL"
            } else {
                "unknown"
            }
            Log.i("Subsequent37Instrument", "$deviceName, firmware $firmwareVersion, IN channel $inChannel")
        } finally {
            // The unlock sits in finally, so the lock is released when a query or the connection
            // check throws.
            mutex.unlock(null)
        }
    }

    /**
     * Waits until the device has been quiet for GRACE_TIME, or at most
     * LISTING_TIMEOUT plus GRACE_TIME.
     */
    suspend fun waitForListing(listing: ListingSource<InstrumentHandle, PresetInfo>) {
        listing.events.emit(ProgressInfo(0, 1, "Waiting for the Subsequent 37 to finish sending"))
        // The longest wait is 142 s + 2 s = 144 s from this point.
        val deadline = timeSource.markNow() + LISTING_TIMEOUT + GRACE_TIME
        var lastTraffic = transport.link.bytesReceived
        var quietSince = timeSource.markNow()
        // The loop ends after 2 s with no change in lastTrafficSeen, or once the deadline passes.
        // Traffic is polled every 500 ms, so the quiet period can be noticed up to one interval
        // late.
        while (quietSince.elapsedNow() < GRACE_TIME && !deadline.hasPassedNow()) {
            delay(POLL_INTERVAL)
            val now = transport.link.bytesReceived
            if (now != lastTraffic) {
                quietSince = timeSource.markNow()
                lastTraffic = now
            }
        }
    }

    /** The descriptive name of a preset index, 0..255. */
    fun presetName(index: Int): String =
        Subsequent37Banks.nameOf(Subsequent37Banks.handleFor(index))

    /** The flat preset index, 0..255, of a handle in 16 banks of 16. */
    fun toBankIndex(handle: InstrumentHandle): Int {
        val bank = handle.bank
        if (bank in 0 until 16) {
            val number = handle.slot
            if (number in 0 until 16) {
                // For example, bank 3, number 5 gives 3 * 16 + 5 = 53. The range checks keep the
                // result within 0..255.
                return bank * 16 + number
            }
        }
        throw IllegalArgumentException("$handle is outside 16 banks of 16")
    }

    suspend fun <T> runExclusive(block: suspend () -> T): T {
        // The busy check runs before taking the lock. A call made during a listing therefore
        // throws DeviceBusyException at once instead of waiting for the lock.
        checkNotListing()
        mutex.lock()
        try {
            return block()
        } finally {
            // The unlock sits in finally, so the lock is released even if the block throws.
            mutex.unlock(null)
        }
    }

    /** Refuses to start an operation while the device is still sending its preset list. */
    fun checkNotListing() {
        if (pendingListing.get() == 0) return
        val progress = listingProgress
        val detail = if (progress != null) " (${formatDuration(progress)})" else null
        throw DeviceBusyException(
            "The Subsequent 37 is still sending its preset list${detail ?: ""}, and answers nothing else until it is done. Try again then.",
            null,
            null,
            null,
        )
    }

    /** True if the device acknowledged the program change. */
    suspend fun selectProgram(outChannel: Int, program: Int, name: String): Boolean {
        try {
            transport.selectProgram(outChannel, program, name)
        } catch (e: ConnectionException) {
            Log.w("Subsequent37Instrument", "No acknowledgement selecting $name on channel ${outChannel + 1}")
            // A missing acknowledgement is logged and reported as false rather than thrown.
            // sendProgram ignores the result.
            return false
        }
        return true
    }

    /**
     * Reads presets i..255 one at a time. After ABORT_AFTER_FAILURES failures in
     * a row, the remaining ones are reported as not read without asking the device.
     */
    suspend fun readAllPresets(
        listing: ListingSource<InstrumentHandle, PresetInfo>,
        i: Int,
    ) {
        // A start of 256 or more reads nothing and emits no events.
        if (i >= 256) return
        Log.i("Subsequent37Instrument", "Reading programs $i..255 one by one")
        var consecutiveFailures = 0
        for (j in i until 256) {
            val programId = Subsequent37Banks.handleFor(j)
            val name = presetName(j)
            // The progress is cleared before each read, so a busy message does not show a stale
            // duration during single reads.
            listingProgress = null
            listing.events.emit(ProgressInfo(j, 256, "Reading $name"))
            // Only failures in a row count, because a successful read resets the counter. After
            // three in a row, each remaining index still gets a progress event and a ReadFailure,
            // but the device is not asked.
            if (consecutiveFailures >= ABORT_AFTER_FAILURES) {
                listing.events.emit(SignalFailure(programId, "not read: the Subsequent 37 stopped answering"))
                continue
            }
            try {
                listing.events.emit(SignalBatch(listOf(toPresetInfo(j, transport.readPreset(j)))))
                consecutiveFailures = 0
            } catch (e: CancellationException) {
                // Cancellation is not a read failure.
                throw e
            } catch (e: Exception) {
                consecutiveFailures++
                Log.w("Subsequent37Instrument", "Couldn't read $name", e)
                // An exception with no message is reported as "unreadable".
                listing.events.emit(SignalFailure(programId, e.message ?: "unreadable"))
            }
        }
    }

    fun toPresetInfo(programIndex: Int, preset: PresetBytes): PresetInfo {
        val handle = Subsequent37Banks.handleFor(programIndex)
        val name = presetName(programIndex)
        // This lookup depends on handle.bank being a valid index into bankNames.banks.
        val bankName = bankNames.groups[handle.bank].name
        // A preset named "Init Preset" is listed as an empty slot.
        val voiceName = when {
            // This check comes before the empty-name check, so an Init Preset always gets a null
            // voice name and is listed as empty. A blank name is still listed, as "(unnamed)".
            preset.name == "Init Preset" -> null
            preset.name.isEmpty() -> "(unnamed)"
            else -> preset.name
        }
        // Byte 50 picks a name counted from the end of the list.
        val categoryByte = preset.bytes[50].toInt() and 0xFF
        val categoryIndex = if (categoryByte in 0 until WaveformNames.names.size) {
            // The byte counts from the end of WaveformNames.names. With N names, byte 0 picks the
            // last name and byte N-1 picks the first. Any byte of N or more gives no category.
            WaveformNames.names.size - 1 - categoryByte
        } else {
            null
        }
        val category = if (categoryIndex != null) WaveformNames.names[categoryIndex] else null
        val categories = if (category != null) listOf(category) else emptyList()
        return PresetInfo(
            key = handle,
            name = name,
            bank = bankName,
            creator = voiceName,
            tags = categories,
        )
    }

    override suspend fun serialNumber(): String? = connection.serialNumber()

    /** Throws when the port has closed, so a diagnostic does not start on a dead connection. */
    fun ensureOpen() {
        if (!isOpen()) throw InstrumentStateException("The Subsequent 37 is no longer connected.")
    }

    override fun description(): String? = warning

    override fun presets(): PresetCatalog = bankNames

    /** The preset's details rows, then its MIDI address section. */
    override fun detailsReader(): DetailsReader =
        DetailsReader { handle -> presetDetails(details, collect(handle)).run { rows + listOfNotNull(section) } }

    override fun mapping(): InstrumentConnection.MidiMap = InstrumentConnection.MidiMap(::programAddress)

    override fun presetEditor(): PresetEditor = presetBrowser

    override fun categoryEditor(): CategorySource = actions

    /** Selects the preset, checking that the unit took the program change (see [PatchLoadContinuation]). */
    override suspend fun loadPreset(handle: InstrumentHandle) {
        val index = toBankIndex(handle)
        runExclusive { loadProgram(index, presetName(index)) }
    }

    /** The selected preset: word 2 of the settings, as [Subsequent37Reader] reads it. */
    override fun loadedPreset(): (suspend () -> InstrumentHandle?) = {
        runExclusive { transport.requestChannelSettings() }?.selectedProgram?.let(Subsequent37Banks::handleFor)
    }

    /** Selects preset [index] through [PatchLoadContinuation] variant 1. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadProgram(index: Int, name: String) {
        (PatchLoadContinuation(this, index, name, null) as suspend () -> Any?).invoke()
    }

    /** Nothing is listed ahead of reading; [asFlow] reads the presets. */
    override val entries: List<*> get() = emptyList<Any?>()

    override suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo = collect(dataKey)

    /** Asks for the bulk dump of all presets and waits for the whole of it. */
    suspend fun collectReply(): Result<ByteArray> = try {
        Result.success(
            connection.exchange(
                ProgramCodec.buildPadded(*ProgramCodec.BULK_DUMP_REQUEST),
                "reading the preset list",
                timeout = TRANSFER_TIME + GRACE_TIME,
                maxAttempts = 0,
                receiveFilter = { ProgramCodec.matchesPattern(it, *ProgramCodec.BULK_DUMP_HEADER) },
            ) ?: ByteArray(0),
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    companion object {
        /** How long the dump may go without new data before it counts as stopped. */
        val STALL_TIMEOUT = 15.seconds

        /** How long traffic without a dump start may go on before the unit counts as busy. */
        val BUSY_TIMEOUT = 5.seconds

        /** How long the whole bulk dump takes. */
        val TRANSFER_TIME = 142.seconds

        /** Failed reads in a row after which the rest of a listing is not asked for. */
        private const val ABORT_AFTER_FAILURES = 3

        /** How long the device may take to send its whole preset list. */
        val LISTING_TIMEOUT = 142.seconds

        /** How often `waitForListing` looks for new traffic. */
        val POLL_INTERVAL = 500.milliseconds

        val REPLY_TIMEOUT = 15.seconds

        val RETRY_DELAY = 5.seconds

        /** Quiet time after which the device counts as done sending. */
        val GRACE_TIME = 2.seconds
    }
}
