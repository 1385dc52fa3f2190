package unnamed

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * One connected Pro 800, reached through a [ProtocolSession]. Presets are addressed by bank and
 * position in the bank, and map onto the unit's 400 program numbers.
 */
class Pro800Instrument internal constructor(
    internal val connection: ProtocolSession,
    private val settings: InstrumentSettings,
    private val deviceName: String,
    private val defaultName: String,
    private val details: PresetDetailBuilder,
) : InstrumentConnection, PresetReader, PresetCatalog {

    /** What the unit itself reported, filled in by [initialize]. */
    private var displayName: String = defaultName
    private var firmwareVersion: String = "unknown"
    var warning: String? = null
        private set

    /** Every bank on this device, each with its name and size. */
    val addressSpace: VoiceNames = run {
        val slotCodec = SlotCodec(settings.codec)
        VoiceNames(
            (0 until settings.bankCount).map { bank ->
                PresetCatalog.Group(slotCodec.bankName(bank), settings.bankSize, false)
            },
            slotCodec,
        )
    }

    private val renamer = PresetRenamer(this, addressSpace)
    val transport =
        PresetTransport(
            connection,
            { address: SlotAddress -> programNumber(address) },
        )

    val address: VoiceNames
        get() = addressSpace
    val codec: PresetTransport
        get() = transport
    val nameWriter: PresetEditor
        get() = renamer

    val catalog: PresetCatalog
        get() = this
    val loader: Pro800Instrument
        get() = this
    val reader: PresetReader
        get() = this
    val editor: PresetEditor?
        get() = null

    /** The device report: firmware, settings, status and version as the unit answers them. */
    override val deviceReport: Diagnostic = Pro800Reader(this)

    override val groups: List<PresetCatalog.Group> get() = addressSpace.banks
    override val names: PresetCatalog.Labels get() = addressSpace.labels
    override fun presets(): PresetCatalog = catalog
    override fun presetReader(): PresetReader = reader
    override fun presetEditor(): PresetEditor? = editor
    /** The preset's format version, then its MIDI address section. */
    override fun detailsReader(): DetailsReader =
        DetailsReader { address ->
            readPresetFormatVersion(address).map { DetailRow(it.first, it.second) } +
                listOfNotNull(presetDetails(details, collect(address)).section)
        }
    override fun mapping(): InstrumentConnection.MidiMap = InstrumentConnection.MidiMap(::selectVoice)
    override fun description(): String? = warning

    override suspend fun serialNumber(): String? = connection.serialNumber()

    /** Nothing is listed ahead of reading; [asFlow] reads every slot. */
    override val entries: List<*> get() = emptyList<Any?>()
    override suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo = collect(dataKey)

    companion object {
        private const val TAG = "Pro800Instrument"

        /** Preset names are at most 16 bytes long. */
        private const val PRESET_NAME_LENGTH = 16
    }

    override fun info(): InstrumentInfo =
        InstrumentInfo(deviceName, "pro800", displayName, firmwareVersion, PortType.MIDI, "pro800:" + deviceName)

    override fun isOpen(): Boolean = connection.isOpen()

    override fun close() {
        connection.close()
    }

    override suspend fun handshake() {
        // Name and firmware version are each asked for separately; a failed read falls back.
        val instrumentName = queryOrNull(TAG) { InstrumentInfoCoroutine(this, 0)() as String? }
        displayName = NameText.orNullIfBlank(instrumentName) ?: defaultName
        val reportedVersion = queryOrNull(TAG) { InstrumentInfoCoroutine(this, 1)() as String? }
        firmwareVersion = reportedVersion ?: "unknown"

        val versionWarning = firmwareWarning(displayName, firmwareVersion, settings.supportedFirmwareVersions.toList())
        if (versionWarning != null) {
            Log.w(TAG, versionWarning)
        }
        warning = versionWarning
    }

    fun selectVoice(address: SlotAddress): VoiceSelection {
        programNumber(address)
        return VoiceSelection(address.bank, null, address.preset)
    }

    override suspend fun loadPreset(address: SlotAddress) {
        val program = programNumber(address)
        val target = addressSpace.slotCodec.render(address)
        // The selection is changed by writing the program and bank into the settings record
        // and sending it back to the unit.
        val current = readSettings()
        val withProgram = SysexFields.withField(Pro800Settings.programOffset, 2, program, current)
        val withBank = SysexFields.withField(Pro800Settings.bankOffset, 1, address.bank, withProgram)
        connection.send(SysexBytes.terminate(Pro800Sysex.HEADER + Pro800Sysex.store(510) + withBank))
        delay(20L)

        // Poll the settings until the unit reports the requested program as selected.
        var waited = 0L
        var reply: ByteArray? = null
        while (reply == null) {
            val reported = SysexFields.unwrap(readSettings())
            val selectedProgram =
                if (reported.size > Pro800Settings.programOffset + 1) {
                    SysexFields.readField(reported, Pro800Settings.programOffset, 2)
                } else {
                    null
                }
            if (selectedProgram == program) {
                val selectedBank =
                    if (reported.size > Pro800Settings.bankOffset) {
                        SysexFields.readField(reported, Pro800Settings.bankOffset, 1)
                    } else {
                        null
                    }
                if (selectedBank == address.bank) {
                    reply = connection.request(
                        Pro800Sysex.command(50, 0),
                        "loading $target",
                        accept = { Pro800Sysex.status(it) != null },
                    )
                    continue
                }
            }
            if (waited >= 2500L) {
                throw PresetWriteException(
                    "Asked the instrument to load $target, but it never reported it as " +
                        "selected. The preset was not loaded.",
                    null,
                )
            }
            delay(200L)
            waited += 200L
        }
        val status = Pro800Sysex.status(reply)
        if (status == null || status != 0) {
            throw EmptySlotException("load $target", Pro800Sysex.status(reply) ?: -1)
        }
        Log.i(TAG, "$displayName: selected $target (program $program)")
    }

    /** The selected program and bank of the settings record, as [loadPreset] polls them; null when they disagree. */
    override fun loadedPreset(): (suspend () -> SlotAddress?) = {
        val reported = SysexFields.unwrap(readSettings())
        val program = SysexFields.readField(reported, Pro800Settings.programOffset, 2)
        SlotAddress(program / settings.bankSize, program % settings.bankSize)
            .takeIf { it.bank == SysexFields.readField(reported, Pro800Settings.bankOffset, 1) }
    }

    /** Maps an address to the unit's program number; out-of-range addresses are reported and fall back to 0. */
    fun programNumber(address: SlotAddress): Int {
        val program = address.bank * settings.bankSize + address.preset
        if (program >= 0 && program < 400) {
            return program
        }
        ErrorReporter.report("address ${addressSpace.slotCodec.render(address)} is outside this instrument's 400 presets")
        return 0
    }

    // The Pro 800 has only user presets.
    override fun asFlow(category: ListingCategory): Flow<DataSignal> =
        if (category != ListingCategory.USER) flowOf(SignalEnd) else readSlotsAsFlow(
            sequence {
                addressSpace.banks.forEachIndexed { bank, item ->
                    for (preset in 0 until item.count) {
                        yield(SlotAddress(bank, preset))
                    }
                }
            }.asIterable(),
            addressSpace.slotCount(),
            25,
            addressSpace,
            { info: PresetInfo -> info.creator == null },
            ::readSlot,
        )

    override suspend fun collect(address: SlotAddress): PresetInfo =
        readSlot(address, addressSpace.slotCodec.render(address))

    suspend fun readSlot(address: SlotAddress, label: String): PresetInfo {
        val bytes = SysexFields.unwrap(readReply(address)).copyOf()
        val bankName = addressSpace.slotCodec.bankName(address.bank)
        var name: String? = null
        if (bytes.isNotEmpty()) {
            if (bytes.isNotEmpty()) {
                val offset = Pro800Preset.nameOffset
                val text =
                    if (offset >= bytes.size) {
                        ""
                    } else {
                        val length = minOf(offset + PRESET_NAME_LENGTH, bytes.size) - offset
                        NameText.sanitize(String(bytes, offset, length, Charsets.US_ASCII)).trim()
                    }
                if (!text.isBlank()) {
                    name = text
                }
            }
            if (name == null) {
                name = "(unnamed)"
            }
        }
        return PresetInfo(address, label, bankName, name, emptyList())
    }

    /** A preset's payload, or an empty array for an empty slot. */
    suspend fun readReply(address: SlotAddress): ByteArray {
        val reply = readStableBytes(address)
        return if (Pro800Sysex.isEmptySlot(reply)) ByteArray(0) else Pro800Sysex.payload(reply)
    }

    /** Requests one preset dump and fails on an error status in the reply. */
    private suspend fun readPresetData(address: SlotAddress): ByteArray {
        val program = programNumber(address)
        val reply = connection.request(
            Pro800Sysex.dumpRequest(program),
            "reading preset ${addressSpace.slotCodec.render(address)}",
            isEmpty = { Pro800Sysex.isEmptySlot(it) },
            accept = { Pro800Sysex.isDumpOf(it, program) },
        )
        val status = Pro800Sysex.status(reply)
        if (status != null && status != 0) {
            throw EmptySlotException(
                "read ${addressSpace.slotCodec.render(address)}",
                Pro800Sysex.status(reply) ?: -1,
            )
        }
        return reply
    }

    /**
     * Reads a preset's reply; a non-empty dump too short to hold the name is read a second time,
     * and both reads must agree.
     */
    private suspend fun readStableBytes(address: SlotAddress): ByteArray {
        val first = readPresetData(address)
        val body = SysexFields.unwrap(
            if (Pro800Sysex.isEmptySlot(first)) ByteArray(0) else Pro800Sysex.payload(first),
        ).copyOf()
        if (body.isEmpty() || body.size >= Pro800Preset.nameOffset) {
            return first
        }

        val second = readPresetData(address)
        if (!first.contentEquals(second)) {
            throw PresetWriteException(
                "Two reads of ${addressSpace.slotCodec.render(address)} disagreed, so one of them " +
                    "was corrupt - this happens when another application is using the same " +
                    "MIDI port. Close it and try again.",
                null,
            )
        }
        return first
    }

    /** Sends query [command] and returns the reply of type [replyType]. */
    suspend fun request(command: Int, replyType: Int): ByteArray =
        connection.exchange(Pro800Sysex.query(command), "sending query $command",
            receiveFilter = { Pro800Sysex.replyType(it) == replyType })!!

    /** Reads the instrument's settings record (dump 510) and returns its payload. */
    private suspend fun readSettings(): ByteArray {
        val reply = connection.request(
            Pro800Sysex.dumpRequest(510),
            "reading the instrument's settings",
            accept = { Pro800Sysex.isSettingsDump(it) },
        )
        return Pro800Sysex.payload(reply)
    }

    suspend fun readPresetFormatVersion(address: SlotAddress): List<Pair<String, String>> {
        val bytes = SysexFields.unwrap(readReply(address)).copyOf()
        val field = Pro800Preset.formatVersionField
        val version =
            if (bytes.size > field.offset) {
                SysexFields.readField(bytes, field.offset, field.size)
            } else {
                null
            }
        val list = version?.let { listOf("Format version" to it.toString()) }
        return list ?: emptyList()
    }

    suspend fun writePreset(address: SlotAddress, data: ByteArray) {
        connection.send(SysexBytes.terminate(Pro800Sysex.HEADER + Pro800Sysex.store(programNumber(address)) + data))
    }
}
