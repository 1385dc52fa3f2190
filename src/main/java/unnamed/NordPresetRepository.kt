/*
 * Connects a Nord instrument over USB and serves its listing, details, loading and preset edits.
 * Every device call made here passes through act, which holds operationLock for the whole call.
 * The category editor and bulk transfer get the same mutex, so one device operation runs at a time
 * across all three. Move, copy and swap pass a LockedOperation with a numeric kind to run, always
 * inside act. Device status codes 1 and 4 become EmptySlotException messages that ask the user to
 * refresh.
 */
package unnamed

import android.util.Log
import java.time.Instant
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.sync.Mutex

// Nord backend over USB: reads, loads and edits presets, one device
// operation at a time.
class NordPresetRepository(
    val instrument: NordDevice,
    categoryNames: Map<String, String> = emptyMap(),
    val versionScales: Map<String, Int> = emptyMap(),
    /** Builds the MIDI address section of the details; none without it. */
    private val details: PresetDetailBuilder? = null,
) : InstrumentConnection, PresetReader, PresetEditor {
    val portType: PortType = PortType.USB

    // Category catalogue built from the model's category ids; null when the
    // model lists none or a name is missing for one of them.
    val categoryCatalog: NordCategoryCatalog? = run {
        val model = instrument.model
        // A null or empty id list gives no catalog.
        val ids = model.programCategoryIds?.takeIf { it.isNotEmpty() } ?: return@run null
        val names = model.programCategoryNameOverrides ?: emptyMap()
        val entries = ids.map { id ->
            val name = names[id.toString()] ?: categoryNames[id.toString()] ?: return@run null
            id to name
        }
        // Groups entries by name to find any name used under more than one id.
        val duplicates = entries.groupBy { it.second }.filter { it.value.size > 1 }
        // Throws IllegalArgumentException during construction; with ids 3 and 7 both named "Bass",
        // the message ends "Bass = [3, 7]".
        require(duplicates.isEmpty()) {
            model.id + " lists one category name under more than one id: " +
                duplicates.map { (name, pairs) -> name + " = " + pairs.map { it.first } }
        }
        // Sorted by name, then by id, so catalog order is alphabetical: (5, "Pad") and (2, "Bass")
        // give ids [2, 5].
        val sorted = entries.sortedWith(compareBy<Pair<Int, String>>({ it.second }, { it.first }))
        NordCategoryCatalog(
            sorted.map { it.first },
            CategoryTree(sorted.map { CategoryNode(it.second, emptyList()) }),
        )
    }

    // Serialises every operation that talks to the instrument.
    val operationLock: Mutex = Mutex()
    /**
     * There is a category editor only when the catalog exists, and it shares the operation lock.
     */
    val categoryStore: NordCategoryEditor? =
        categoryCatalog?.let { NordCategoryEditor(instrument, it, operationLock) }
    /**
     * The layout lambda is evaluated on each call, so the transfer sees a layout probed during
     * handshake.
     */
    val transfers: NordBulkTransfer = NordBulkTransfer(instrument, operationLock) { bankLayout() }

    val editNotices: List<EditWarning> = listOf(
        EditWarning(
            id = "nord.edits_load_programs",
            title = "Edits load programs",
            body =
                "Every change Patch Pilot makes on the Nord (rename, category, copy, " +
                    "move, swap or delete) loads the program it changes, so the display " +
                    "shows the result. Unsaved changes to the program you are playing are " +
                    "lost, so store them on the instrument first.",
        ),
    )
    val editKinds: Set<EditOp> =
        setOf(EditOp.RENAME, EditOp.MOVE, EditOp.SWAP, EditOp.DELETE, EditOp.COPY)

    override fun info(): InstrumentInfo {
        val model = instrument.model
        val name = NordDevice.deviceNameOf(instrument.port)
        // The identity joins the device identifier, the firmware descriptor and the model id with
        // colons.
        return ConnectionInfo(
            name = model.id,
            backend = "nord",
            subtitle = model.displayName,
            deviceName = name,
            type = portType,
            deviceIdentity = "nord:" + instrument.identifier + ":" + instrument.firmwareDescriptor + ":" + model.id,
        )
    }

    /**
     * The connection as [InstrumentInfo] gives it: the user sees the USB device's name with the model's
     * display name after it where they differ, and the firmware the unit reported.
     */
    private fun ConnectionInfo(
        name: String, backend: String, subtitle: String, deviceName: String, type: PortType, deviceIdentity: String,
    ): InstrumentInfo {
        // With deviceName "Keys" and subtitle "Keys 2" the user sees "Keys (Keys 2)"; equal names
        // are shown once.
        val shown = if (subtitle == deviceName) deviceName else "$deviceName ($subtitle)"
        return InstrumentInfo(name, backend, shown, instrument.firmwareDescriptor, type, deviceIdentity)
    }

    override fun slotBank(): InstrumentConnection.SlotBank? = null

    override suspend fun move(from: InstrumentHandle, to: InstrumentHandle) {
        // Moving a preset onto its own slot returns before the lock is taken.
        if (from == to) return
        act("move a preset", "moving a preset") {
            // Passes the target first and the source second.
            run(LockedOperation(this, to, from, null, 1))
        }
    }

    override fun presetEditor(): PresetEditor = this

    /**
     * Takes no lock itself and only translates status code 1 from the swap.
     */
    suspend fun swapPairRaw(first: InstrumentHandle, second: InstrumentHandle) {
        try {
            val device = instrument
            device.await { device.swapCells(first.bank, first.slot, second.bank, second.slot) }
        } catch (e: NordStatusException) {
            // Code 1: one end of the swap turned out to be empty.
            if (e.code != 1) throw e
            throw EmptySlotException(
                bankLayout().labels.describe(first) + " or " + bankLayout().labels.describe(second) +
                    " is empty, though the list shows a preset in both." + " Refresh the list and try again.",
                e,
            )
        }
    }

    /** Runs [operation] (a kind of [LockedOperation]) in the caller's coroutine. */
    private suspend fun run(operation: LockedOperation): Any? =
        suspendCoroutineUninterceptedOrReturn { operation.invoke(it) }

    fun toMidiLocation(handle: InstrumentHandle): MidiLocation? {
        val model = instrument.model
        val banks = model.midiProgramSelect ?: return null
        val entriesPerBank = model.maxGroup * model.slotsPerGroup
        // Example: banksPerMidiBank 2, maxGroup 8, slotsPerGroup 5 give 40 entries per bank; bank
        // 3 slot 12 is MIDI bank 1.
        val midiBank = handle.bank / banks.banksPerMidiBank
        // Continuing the example, (3 % 2) * 40 + 12 = 52 is the program number.
        val slotInBank = (handle.bank % banks.banksPerMidiBank) * entriesPerBank + handle.slot
        val midiProgram = slotInBank
        val midiChannel = banks.channel
        // A channel, bank or program outside the 7-bit range gives no address at all.
        if (midiChannel !in 0..127 || midiBank !in 0..127 || midiProgram !in 0..127) return null
        return MidiLocation(midiChannel, midiBank, midiProgram)
    }

    fun presetItem(cell: NordCell): PresetInfo {
        val handle = InstrumentHandle(cell.bank, cell.slot)
        // With 5 slots per page, bank 1 slot 7 is labelled "B:2:3".
        val slotsPerPage = instrument.model.slotsPerGroup
        // Bank letter, then 1-based page and slot within the page.
        val positionLabel =
            ('A' + handle.bank).toString() + ":" +
                (handle.slot / slotsPerPage + 1) + ":" + (handle.slot % slotsPerPage + 1)
        val bankLabel = ('A' + cell.bank).toString()
        // The name resolves only when a catalog exists and lists the cell's id; otherwise the
        // preset has no categories.
        val category = cell.categoryId?.let { id ->
            categoryCatalog?.let { spec -> spec.indexOf(id)?.let { spec.tree.nodes[it].name } }
        }
        val categories = if (category != null) listOf(category) else emptyList()
        return PresetInfo(handle, positionLabel, bankLabel, cell.name, categories)
    }

    fun isDisabled(edit: EditOp): Boolean = false

    override fun isOpen(): Boolean = instrument.port.isOpen()

    fun identifier(): String = instrument.identifier

    override fun close() {
        instrument.port.close()
    }

    override suspend fun loadPreset(handle: InstrumentHandle) {
        act("load a preset", "loading a preset") {
            instrument.loadCell(handle.bank, handle.slot)
        }
    }

    /**
     * The lock is held across the whole block, suspensions included. The Mutex is not reentrant,
     * so a block that calls act again suspends forever.
     */
    suspend fun <T> act(action: String, gerund: String, block: suspend () -> T): T {
        val lock = operationLock
        lock.lock()
        try {
            return MiscUtils.runTask(action, gerund, block)
        } finally {
            lock.unlock(null)
        }
    }

    override fun maxNameLength(): Int? = instrument.model.maxProgramNameLen

    override fun presetReader(): PresetReader = this

    suspend fun readPresetDetails(handle: InstrumentHandle): List<Fact>? {
        val bytes = act("read preset details", "reading preset details") {
            instrument.loadedItem(handle.bank, handle.slot)
        } ?: return emptyList()
        val itemId = instrument.itemIdOf(bytes)
        val facts = ArrayList<Fact>()
        // Item record: [12..16] payload size, [16..20] type tag (4 bytes,
        // NUL-padded), [20..24] version, [24..28] save time in epoch seconds.
        // 0xFFFFFFFF marks a missing value.
        if (bytes.size >= 28) {
            // The trimmed tag is the key into versionScales.
            val tag = String(bytes, 16, 4, Charsets.UTF_8).trimEnd('\u0000')
            // Masks the word to its unsigned value, so the 0xFFFFFFFF marker compares correctly.
            val rawVersion = u32At(20, bytes).toLong() and 0xFFFFFFFFL
            val version = if (rawVersion == 0xFFFFFFFFL) null else rawVersion
            if (version != null) {
                // The scale is a power of ten: 100 turns 105 into "1.05".
                val scale = versionScales[tag] ?: 100
                val label = when {
                    // A scale of 1 or less keeps the whole number: 7 becomes "7.00".
                    scale <= 1 -> "$version.00"
                    else -> {
                        // The fraction keeps one digit fewer than the scale has: a scale of 1000
                        // turns 2005 into "2.005".
                        val digits = scale.toString().length - 1
                        "${version / scale}.${(version % scale).toString().padStart(digits, '0')}"
                    }
                }
                facts.add(Fact("Version", label))
            }
            val rawSaved = u32At(24, bytes).toLong() and 0xFFFFFFFFL
            val saved = if (rawSaved == 0xFFFFFFFFL) null else rawSaved
            if (saved != null) {
                facts.add(Fact(
                    "Saved",
                    if (saved == 0L) "Factory content"
                    else SAVE_TIME_FORMATTER.format(Instant.ofEpochSecond(saved)),
                ))
            }
            facts.add(Fact("Data size", "${u32At(12, bytes)} bytes"))
            // The content id is shown as eight upper-case hex digits.
            if (itemId != null) facts.add(Fact("Content ID", "%08X".format(Locale.ROOT, itemId)))
            return facts
        }
        // A record too short for its save time gives null, while a slot with no loaded item
        // (above) gives an empty list.
        reportMalformedRecord("item record is only ${bytes.size} bytes, too short for its save time")
        return null
    }

    override fun categoryEditor(): CategorySource? = categoryStore

    suspend fun copyPreset(from: InstrumentHandle, to: InstrumentHandle) {
        // Throws IllegalArgumentException before the lock is taken.
        require(from != to) { "A preset cannot be copied onto itself." }
        act("copy a preset", "copying a preset") {
            run(LockedOperation(this, to, from, null, 3))
        }
    }

    fun updates(request: Any?): Flow<Unit> = flow { }

    /**
     * Takes no lock. Only status code 4 from the block is translated; any other error passes
     * through unchanged.
     */
    suspend fun <T> intoEmptySlot(target: InstrumentHandle, block: suspend () -> T): T {
        try {
            return block()
        } catch (e: NordStatusException) {
            // Code 4: the target already holds a preset.
            if (e.code != 4) throw e
            val label = bankLayout().labels.describe(target)
            throw EmptySlotException(
                label + " holds a preset, though the list shows it as empty." + " Refresh the list and try again.",
                e,
            )
        }
    }

    fun notices(): List<EditWarning> = editNotices

    fun bankLayout(): BankLayout {
        val model = instrument.model
        // Banks run from 'A' (65) up to the model's last bank letter.
        val bankCount = model.maxBankLetter.code - 64
        val perBank = model.maxGroup * model.slotsPerGroup
        val labels = NordSlotLabels(model.slotsPerGroup)
        val banks = (0 until bankCount).map { PresetCatalog.Group(labels.bankName(it), perBank, false) }
        return BankLayout(banks, labels)
    }

    override suspend fun collect(handle: InstrumentHandle): PresetInfo {
        val cell = act("re-read a preset", "re-reading a preset") {
            instrument.readCell(handle.bank, handle.slot)
        }
        // An empty slot gets a placeholder labelled the same way as presetItem, with no name and
        // no categories.
        if (cell != null) return presetItem(cell)
        val slotsPerPage = instrument.model.slotsPerGroup
        val positionLabel =
            ('A' + handle.bank).toString() + ":" +
                (handle.slot / slotsPerPage + 1) + ":" + (handle.slot % slotsPerPage + 1)
        val bankLabel = ('A' + handle.bank).toString()
        return PresetInfo(handle, positionLabel, bankLabel, null, emptyList())
    }

    fun getLoader(): InstrumentConnection = this

    override suspend fun handshake() {
        act("connect", "connecting") { instrument.connect() }
        // A recognised model needs no probe.
        if (instrument.model.id != "unknown") return
        // An unrecognised model still gets a layout probed from the device.
        try {
            // Takes the lock directly, not through act, so a failed probe is only logged and the
            // connection stays usable.
            val lock = operationLock
            lock.lock()
            try {
                instrument.deriveBankLayout()
            } finally {
                lock.unlock(null)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops.
            throw e
        } catch (e: Exception) {
            Log.w("NordInstrument", "Couldn't derive a bank layout for " + instrument.model.displayName, e)
        }
    }

    fun bulkTransfer(): NordBulkTransfer = transfers

    override suspend fun rename(handle: InstrumentHandle, newName: String) {
        // An invalid name throws IllegalArgumentException with nameError's message, before the
        // lock is taken.
        nameError(newName)?.let { require(false) { it } }
        act("rename a preset", "renaming a preset") {
            instrument.renameCell(handle.bank, handle.slot, newName)
        }
    }

    override val supportedOperations: Set<EditOp> get() = editKinds

    override suspend fun swap(a: InstrumentHandle, b: InstrumentHandle) {
        // Swapping a slot with itself returns before the lock is taken.
        if (a == b) return
        act("swap two presets", "swapping two presets") {
            run(LockedOperation(this, a, b, null, 4))
        }
    }

    override suspend fun delete(handle: InstrumentHandle) {
        act("delete a preset", "deleting a preset") {
            try {
                instrument.deleteCell(handle.bank, handle.slot)
            } catch (e: NordStatusException) {
                // Code 1: the slot turned out to be empty.
                if (e.code != 1) throw e
                throw EmptySlotException(
                    bankLayout().labels.describe(handle) + " is empty, though the list shows a preset there." +
                        " Refresh the list and try again.",
                    e,
                )
            }
        }
    }

    override suspend fun serialNumber(): String? = instrument.port.serialNumber()

    override fun presets(): PresetCatalog = bankLayout()

    /**
     * The MIDI channel is dropped; only bank and program reach the PresetLocation.
     */
    override fun mapping(): InstrumentConnection.MidiMap = InstrumentConnection.MidiMap { handle ->
        toMidiLocation(handle)?.let { PresetLocation(it.bank, null, it.program) }
    }

    override val deviceReport: Diagnostic = NordDeviceReport(this)

    /** The program's item facts, then its MIDI address section. */
    override fun detailsReader(): DetailsReader = DetailsReader { handle ->
        (readPresetDetails(handle) ?: emptyList<Fact>()).map { DetailRow(it.first, it.second) } +
            listOfNotNull(details?.let { presetDetails(it, collect(handle)).section })
    }

    override val editWarnings: List<EditWarning> get() = notices()

    override suspend fun copy(from: InstrumentHandle, to: InstrumentHandle): String {
        copyPreset(from, to)
        // The target is re-read under a second, separate act after the copy has released the lock;
        // a missing creator gives an empty string.
        return collect(to).creator ?: ""
    }

    override val entries: List<*> get() = emptyList<Any?>()

    override suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo = collect(dataKey)

    /**
     * The user programs, bank by bank, each bank through the cursor walk ([CursorItemReader]); slots it
     * does not list are empty. The Nord keeps no separate factory or favourite listing.
     */
    override fun asFlow(category: ListingCategory): Flow<DataSignal> {
        // Non-user listings end at once with no batches.
        if (category != ListingCategory.USER) return flowOf(SignalEnd)
        return channelFlow {
            val listing = ListingSource<InstrumentHandle, PresetInfo>(this)
            val layout = bankLayout()
            // Each bank is read under its own act, so the lock is released between banks and other
            // operations can run in between.
            for ((bank, group) in layout.groups.withIndex()) {
                // Progress is reported before each bank is read, counting from bank 0.
                listing.events.emit(ProgressInfo(bank, layout.groups.size, "Reading bank " + group.name))
                try {
                    val records = act("list presets", "listing presets") { instrument.readItems(bank) }
                    // Cells are keyed by slot; if two records map to the same slot, the later one
                    // wins.
                    val cells = records.map { instrument.cellOf(bank, it) }.associateBy { it.slot }
                    // Every slot in the bank gets an entry, and slots with no record become
                    // unnamed placeholders.
                    val items = (0 until group.count).map { slot ->
                        cells[slot]?.let { presetItem(it) } ?: InstrumentHandle(bank, slot).let { handle ->
                            PresetInfo(handle, layout.labels.describe(handle), group.name, null, emptyList())
                        }
                    }
                    listing.events.emit(SignalBatch(items))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // A failed bank is reported against its slot 0, and the walk goes on to the
                    // next bank.
                    listing.events.emit(SignalFailure(InstrumentHandle(bank, 0), e.message ?: "unreadable"))
                }
            }
            // The end signal follows the last bank, even when banks failed.
            listing.events.emit(SignalEnd)
        }
    }
}
