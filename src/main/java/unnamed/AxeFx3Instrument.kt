package unnamed

import android.util.Log
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * A Fractal Axe-Fx III on one [ProtocolSession].
 *
 * Mark-generic: the preset count ([PresetBank]) and identity come from the device's number-of-
 * presets field. It checks which preset is loaded where the [PresetModel] allows it and the unit
 * answers the loaded-preset query.
 */
class AxeFx3Instrument(
    private val connection: ProtocolSession,
    private val profile: PresetModel,
    private val blankPreset: PresetBundle,
    private val deviceId: String,
    private val displayName: String,
    private val details: PresetDetailBuilder,
) : InstrumentConnection, PresetReader {

    internal val presetStore = AxeFxPresetClient(connection)
    private val mutex = Mutex()

    internal var presetCount: Int = 512            // replaced from the device during connect
        private set
    private var bank: PresetBank = PresetBank(512, profile.marks)
    var presetCatalog: PresetCatalog = bank.catalog()
        private set
    private var firmware: String = "unknown"
    internal var capabilities: List<Int> = emptyList()
        private set
    private var model: String? = null
    private var queryWorks: Boolean = false           // whether the loaded-preset query answers
    private var warning: String? = null
    override fun isOpen(): Boolean = connection.isOpen()
    override fun description(): String? = warning
    private var presetLoaded: Boolean = false
    // Nothing reads an Axe-Fx toolbar or module settings, and neither class is in the tree:
    // override val toolbar: ToolbarState = AxeFx3Toolbar(this)
    // override val settings: ModuleConfigEditor = AxeFx3ModuleConfig(this, ConfigScope.DEVICE)

    override val editWarnings: List<EditWarning> get() {
        // The same condition decides whether withPresetRestored loads the earlier preset again.
        val detection = if (profile.detectsLoaded && queryWorks) {
            "and then loads the preset that was loaded before"
        } else {
            "and leaves it loaded"
        }
        return listOf(
            EditWarning(
                id = "axefx3.edits_load_presets",
                title = "Edits load presets",
                body = "Every change Patch Pilot makes on the Axe-Fx III (rename, copy, move, " +
                    "swap or delete) loads the preset it writes, $detection. Unsaved changes " +
                    "to the loaded preset are lost, so save them on the unit first.",
            ),
        )
    }

    val deviceInfo: DeviceInfo
        get() {
            val name = model?.let { "$displayName $it" } ?: displayName
            return DeviceInfo(
                id = deviceId,
                type = "axefx3",
                name = name,
                firmware = firmware,
                connection = PortType.MIDI,
                transportId = "axefx3:$deviceId",
            )
        }

    /** PresetNameSpec kind 0: copy, move, swap and delete through the methods below. */
    val presetBrowser: PresetEditor = PresetNameSpec(this, 0)

    /** The device report: TaggedHolder's report role on this instrument and the monotonic clock. */
    override val deviceReport: Diagnostic = TaggedHolder(this, MonotonicClock, REPORT_TAG)

    override fun presetEditor(): PresetEditor = presetBrowser

    override fun info(): InstrumentInfo = deviceInfo
    override fun presets(): PresetCatalog = presetCatalog
    override fun presetReader(): PresetReader = this
    /** The preset's details rows, then its MIDI address section. */
    override fun detailsReader(): DetailsReader =
        DetailsReader { address -> presetDetails(details, collect(address)).run { rows + listOfNotNull(section) } }
    override fun mapping(): InstrumentConnection.MidiMap = InstrumentConnection.MidiMap(::location)

    override suspend fun serialNumber(): String? = connection.serialNumber()

    /** Nothing is listed ahead of reading; [asFlow] reads the user presets. */
    override val entries: List<*> get() = emptyList<Any?>()
    override suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo = collect(dataKey)

    /** The mutex under the name GuardedSuspendCall and TaggedHolder's device report read. */
    internal val lock: Mutex get() = mutex

    override fun close() {
        connection.close()
    }

    fun location(address: PresetAddress): PresetLocation {
        // Called only for its range check, which throws on an address outside the bank.
        slotIndex(address)
        return PresetLocation(address.bank, null, address.slot)
    }

    suspend fun readPresetData(address: PresetAddress): ByteArray {
        mutex.withLock {
            val data = presetStore.readPreset(slotIndex(address), null)
            // A copy is returned, so callers cannot change the array held in data.
            return data.data.copyOf()
        }
    }

    override suspend fun loadPreset(address: PresetAddress) {
        mutex.withLock {
            val index = slotIndex(address)
            // Cleared first so that a load that throws, or a query that gives no answer, leaves
            // loadedMessage saying only that a load was asked for.
            presetLoaded = false
            presetStore.loadPreset(index)
            if (!queryWorks) return@withLock
            var loaded = queryOrNull(TAG) { presetStore.queryLoadedPreset(presetCount) }
            // A mismatch is asked about once more before it counts.
            if (loaded != null && loaded != index) {
                loaded = queryOrNull(TAG) { presetStore.queryLoadedPreset(presetCount) }
            }
            // A null answer is not a mismatch: the load is accepted unconfirmed and presetLoaded
            // stays false.
            if (loaded != null && loaded != index) {
                throw InstrumentException(
                    "Asked the Axe-Fx III to load " + presetLabel(index) + ", but it reports " +
                        presetLabel(loaded) + " as loaded.",
                    null,
                )
            }
            presetLoaded = loaded != null && loaded == index
        }
    }

    override suspend fun handshake() {
        mutex.withLock {
            probe()
        }
    }

    /** Reads firmware and capabilities and sizes the preset bank from them; callers hold [mutex]. */
    suspend fun probe() {
        val version = queryOrNull(TAG) { ResponseParser(this).parseVersion() }
        capabilities = queryOrNull(TAG) { ResponseParser(this).parseCapabilities() } ?: emptyList()
        // One answer is enough to go on; only when both queries fail is the unit treated as
        // unreachable.
        if (version == null && capabilities.isEmpty()) {
            throw ConnectionException(
                "connecting",
                null,
                "The Axe-Fx III answered neither its firmware version nor its capabilities, so nothing can be read from it. Check that it is switched on and connected by USB, then retry.",
            )
        }
        firmware = version ?: "unknown"
        // The fifth capability value is the number of presets.
        presetCount = if (capabilities.getOrNull(4) == 1024) 1024 else 512
        model = if (presetCount == 1024) "Mark II" else "Mark I"
        bank = PresetBank(presetCount, profile.marks)
        presetCatalog = bank.catalog()
        // Probed once here; loadPreset and withPresetRestored rely on this result until the next
        // connect.
        queryWorks = queryOrNull(TAG) { presetStore.queryLoadedPreset(presetCount) } != null

        val notes = buildList {
            val testedCounts = profile.testedPresetCounts
            firmwareWarning(deviceInfo.name, firmware, profile.testedFirmwares.toList())?.let { add(it) }
            if (testedCounts.isNotEmpty() && !testedCounts.contains(presetCount)) {
                add(
                    "This app has not been tested with an Axe-Fx III " + (model ?: "") + " (" + presetCount +
                        " presets). Presets above " + (testedCounts.max() - 1) +
                        " in particular have never been read or written by it.",
                )
            }
        }
        var warningText: String? = null
        if (notes.isNotEmpty()) {
            warningText = (
                notes + "The app might still work, but it is not guaranteed that presets will be read or written correctly. Please consider sending in a device report, so support can be confirmed in future."
                ).joinToString(" ")
            Log.w(TAG, warningText)
        }
        warning = warningText
        Log.i(
            TAG,
            deviceInfo.name + ", firmware " + firmware + ", " + presetCount +
                " presets, loaded-preset query works: " + queryWorks,
        )
    }

    fun presetLabel(index: Int): String {
        val bank = bank
        require(index >= 0 && index < bank.size) { "preset $index is outside 0..${bank.size - 1}" }
        val perBank = bank.perBank
        // The inverse of slotIndex: with 128 per bank, 259 becomes bank 2, slot 3.
        return bank.label(PresetAddress(index / perBank, index % perBank))
    }

    suspend fun clearPreset(index: Int) {
        writePreset(index, blankPreset)
        // The write is checked by reading the name back; only "<EMPTY>" counts as cleared.
        val name = presetStore.readName(index)
        if (name != "<EMPTY>") {
            throw InstrumentException(
                "Asked the Axe-Fx III to empty " + presetLabel(index) + ", but it still reports '" + name + "' there.",
                null,
            )
        }
    }

    /**
     * Renames preset [index]: the unit renames only its loaded preset, so [index] is loaded,
     * renamed and stored back, then the name is read back. Takes no mutex, like [clearPreset].
     */
    suspend fun writeSlot(index: Int, name: String) {
        withContext(NonCancellable) {
            presetStore.loadPreset(index)
            presetStore.renamePreset(name)
            presetStore.storePreset(index)
        }
        val stored = presetStore.readName(index)
        if (stored != name) {
            throw InstrumentException(
                "Renamed " + presetLabel(index) + " to '" + name + "', but it reports the name '" + stored + "'.",
                null,
            )
        }
    }

    fun slotIndex(address: PresetAddress): Int {
        val bank = bank
        val slot = address.slot
        val perBank = bank.perBank
        // Example with 128 presets per bank: bank 2, slot 3 gives index 259. Out-of-range input
        // throws IllegalArgumentException.
        require(slot < perBank) { "slot $slot is outside a bank of $perBank" }
        val index = address.bank * perBank + slot
        require(index < bank.size) { "preset $index is outside 0..${bank.size - 1}" }
        return index
    }

    override fun asFlow(request: ListingCategory): Flow<DataSignal> {
        // The Axe-Fx III has only user presets.
        if (request != ListingCategory.USER) return flowOf(SignalEnd)
        // The catalog is taken once, so a reconnect that resizes the bank does not change a
        // listing that has already started.
        val catalog = bank
        val addresses = sequence { yieldAll(catalog.addresses()) }.asFlow()
        return readListings(
            addresses,
            catalog.size,
            32,
            catalog,
            { address -> address.toString() },
            { address -> collect(address) },
        )
    }

    /**
     * Runs [block] and afterwards, where the loaded preset could be queried and [block] loaded
     * other presets, loads the preset that [restoreTarget] maps the previously loaded one to.
     */
    suspend fun <T> withPresetRestored(restoreTarget: (Int) -> Int?, block: suspend () -> T): T {
        // The preset loaded before is asked for only where the profile allows it and the query
        // answered at connect; otherwise before stays null and nothing is restored afterwards.
        mutex.withLock {
            val before = if (profile.detectsLoaded && queryWorks) {
                queryOrNull(TAG) { presetStore.queryLoadedPreset(presetCount) }
            } else {
                null
            }
            val loadsBefore = presetStore.loadCount
            try {
                return block()
            } finally {
                val target = before?.let(restoreTarget)
                if (target != null && presetStore.loadCount != loadsBefore && target != presetStore.loadedPreset) {
                    withContext(NonCancellable) { reloadPreset(target) }
                }
            }
        }
    }

    override suspend fun collect(address: PresetAddress): PresetListing {
        // Takes the mutex; listingAt does not, so callers that already hold it can use listingAt.
        mutex.withLock {
            return listingAt(address, bank.label(address))
        }
    }

    suspend fun listingAt(address: PresetAddress, label: String): PresetListing {
        val bankName = presetCatalog.groups[address.bank].name
        val stored = presetStore.readName(slotIndex(address))
        // "<EMPTY>" becomes no name at all, while a blank name is shown as "(unnamed)".
        val name = if (stored == "<EMPTY>") {
            null
        } else if (stored.isBlank()) {
            "(unnamed)"
        } else {
            stored
        }
        return PresetListing(address, label, bankName, name, emptyList())
    }

    suspend fun reloadPreset(index: Int) {
        try {
            presetStore.loadPreset(index)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "Couldn't load " + presetLabel(index) + " again", e)
        }
    }

    suspend fun writePreset(index: Int, data: PresetBundle) {
        // NonCancellable lets a started write finish even when the caller is cancelled. Neither
        // this nor storePreset nor clearPreset takes the mutex itself.
        withContext(NonCancellable) { presetStore.writePreset(index, data) }
    }

    /** How PresetNameSpec writes a preset it moves: [storePreset]. */
    suspend fun writeData(index: Int, data: PresetBundle) = storePreset(index, data)

    /** Writes [data] and reads it back; a changed read-back is stored once more and must then hold. */
    @Throws(InstrumentException::class)
    suspend fun storePreset(index: Int, data: PresetBundle) {
        writePreset(index, data)
        val readBack = presetStore.readPreset(index, null)
        // A null difference means the unit stored the data unchanged. Otherwise the converted
        // read-back is stored once more, and only if that comes back unchanged is the conversion
        // accepted and logged.
        val conversion = data.differenceFrom(readBack) ?: return
        writePreset(index, readBack)
        val readAgain = presetStore.readPreset(index, null)
        val furtherChange = readBack.differenceFrom(readAgain)
        if (furtherChange != null) {
            throw InstrumentException(
                "Wrote " + presetLabel(index) + ", but reading it back gave different data (" + conversion +
                    "), and storing that again changed it further (" + furtherChange +
                    "). The preset may not have been stored.",
                null,
            )
        }
        Log.i(TAG, presetLabel(index) + " was converted by the instrument when stored: " + conversion)
    }

    /** The loaded-preset query, where the profile allows it and it answered at connect, as for [withPresetRestored]. */
    override fun loadedPreset(): (suspend () -> PresetAddress?)? {
        if (!profile.detectsLoaded || !queryWorks) return null
        return { mutex.withLock { presetStore.queryLoadedPreset(presetCount) }?.let { PresetAddress(it / bank.perBank, it % bank.perBank) } }
    }

    override fun loadedMessage(label: String): String {
        if (presetLoaded) {
            return "Loaded $label."
        }
        return "Asked the instrument to load $label."
    }

    private companion object {
        const val TAG = "AxeFx3Instrument"

        /** The TaggedHolder tag of the device report; no tag branch of TaggedHolder takes it. */
        const val REPORT_TAG: Byte = 2
    }
}
