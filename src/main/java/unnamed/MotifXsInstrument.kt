/*
 * Implements a Motif XS connection on top of a ProtocolSession. Every read is a dump request for
 * an address built from a bank's high and mid bytes and a low byte, answered by a bulk dump whose
 * header must echo that address. Name and category writes read the voice, patch its bytes with
 * NameCodec, then write and commit them inside an editor transaction. Favorites tables are written
 * directly, committed and read back for comparison. The panel, editor and favorites helpers
 * receive this instance and call back into its read and write methods.
 */
package unnamed

import android.util.Log
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * A Motif XS reached over a [ProtocolSession], built by [MotifXsFamily] from the merged catalog
 * [settings], the blank voices and the factory voice table. Each voice is one bulk dump
 * at the address of its bank ([MotifXsBank.addressHigh], [MotifXsBank.addressMid]) and its slot.
 */
class MotifXsInstrument(
    val link: ProtocolSession,
    val settings: MotifXsSettings,
    val blanks: BlankVoices,
    val displayName: String,
    val id: String,
    val factoryVoices: FactoryVoiceTable,
    private val details: PresetDetailBuilder,
) : InstrumentConnection, PresetReader {

    /**
     * Volatile because close can clear it while applyRename or isOpen reads it on another thread.
     */
    @Volatile
    private var open = true

    /** The banks in catalog order; a location is labelled like "USR1:001". */
    val catalog: PresetCatalog = object : PresetCatalog {
        // The position of a bank in this list is the bank index that InstrumentHandle uses.
        override val groups = settings.banks.map { PresetCatalog.Group(it.name, it.size, it.locked) }
        override val names = PresetCatalog.Labels { handle -> labelOf(handle) }
    }

    /**
     * The same VoiceController also answers mapping().
     */
    val voicePanel = VoiceController(this)

    val editor = MotifXsEditor(this)

    /** The voices' categories and the banks' favorite marks. */
    val favorites = MotifXsFavorites(this, settings, MotifXsCategories(factoryVoices), link.scope)

    /** The voice this app last selected and its name then; what the panel shows as far as the app knows. */
    @Volatile
    private var selected: Pair<InstrumentHandle, String?>? = null

    /** The firmware the instrument reported in the handshake, named by [SysExUtil.describeCode]. */
    @Volatile
    private var firmware = "unknown"

    /**
     * Asks the instrument's current mode (parameter 0A 00 01), which every Motif XS answers, then its
     * firmware (parameter 40 00 00, answered with a version code); a unit that does not answer the
     * latter stays connected with its firmware unknown.
     */
    override suspend fun handshake() {
        // Only an exception from exchange stops the handshake here; the mode reply itself is not
        // kept.
        link.exchange(modeRequest(), "asking the Motif XS its mode") { isModeReply(it) }
        try {
            // A null reply fails on the !! check, is caught below, and leaves firmware at
            // "unknown". In F0 43 1n 7F 03 40 00 00 <code> F7, index 8 is the version code, masked
            // to 7 bits.
            val reply = link.exchange(SysExUtil.buildAck(settings.deviceNumber, 0x40, 0x00), "asking the Motif XS its firmware", maxAttempts = 0) { isFirmwareReply(it) }
            firmware = SysExUtil.describeCode(reply!![8].toInt() and 0x7F)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w(TAG, "The Motif XS did not report its firmware", e)
        }
    }

    override suspend fun serialNumber(): String? = link.serialNumber()

    /**
     * Reports firmware as it stands, so calls made before the handshake show "unknown".
     */
    override fun info(): InstrumentInfo =
        InstrumentInfo(id, "motifxs", displayName, firmware, PortType.MIDI, "motifxs:$id")

    override fun isOpen(): Boolean = open

    /** The voice slots the favorites list shows, as the instrument table lists them. */
    val presets: InstrumentConnection.PresetTable
        get() = presetTable()

    override fun presets(): PresetCatalog = catalog

    override fun presetReader(): PresetReader = this

    /** The voice's MIDI address section: the bank select and program change that reach it. */
    override fun detailsReader(): DetailsReader =
        DetailsReader { handle -> listOfNotNull(presetDetails(details, collect(handle)).section) }

    override fun mapping(): InstrumentConnection.MidiMap = voicePanel

    override fun presetEditor(): PresetEditor = editor

    override fun categoryEditor(): CategorySource = favorites

    override suspend fun loadPreset(handle: InstrumentHandle) {
        // The panel switches before the slot is read, so if the read fails the instrument has
        // moved but selected still names the previous voice.
        voicePanel.select(handle)
        selected = handle to NameCodec.decode(readSlot(handle))
    }

    override fun close() {
        // The flag is cleared before the link closes, so applyRename refuses new work from this
        // point on.
        open = false
        link.close()
    }

    /** Nothing is listed ahead of reading; [asFlow] reads the voices. */
    override val entries: List<*> get() = emptyList<Any?>()

    /**
     * The user listing reads every voice of the writable banks; the factory listing comes from the
     * shipped table; the favorites listing reads each bank's favorites table.
     */
    override fun asFlow(category: ListingCategory): Flow<DataSignal> = channelFlow {
        val listing = ListingSource<InstrumentHandle, PresetInfo>(this)
        if (category == ListingCategory.USER) {
            // withIndex keeps each bank's position in settings.banks. With banks [PRE1 locked,
            // USR1 of 128 voices], the handles are (1, 0) through (1, 127).
            val handles = settings.banks.withIndex().filter { !it.value.locked }
                .flatMap { (bank, info) -> (0 until info.size).map { InstrumentHandle(bank, it) } }
            handles.forEachIndexed { done, handle ->
                val label = labelOf(handle)
                // Progress is sent before each read with a 0-based count of voices already
                // handled, so the first message is 0 of 128.
                listing.events.emit(ProgressInfo(done, handles.size, "Reading $label"))
                // A voice that cannot be read is reported as a SignalFailure and the loop goes on,
                // so one bad slot does not end the listing.
                try {
                    listing.events.emit(SignalBatch(listOf(collect(handle))))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.w(TAG, "Couldn't read $label", e)
                    listing.events.emit(SignalFailure(handle, e.message ?: "unreadable"))
                }
            }
            // The end signal always follows the loop, whether or not some voices failed.
            listing.events.emit(SignalEnd)
        } else if (category == ListingCategory.FACTORY) {
            // The factory listing comes only from the shipped table, so it sends nothing to the
            // instrument.
            val infos = settings.banks.withIndex().filter { it.value.locked }
                .flatMap { (bank, info) -> (0 until info.size).map { localPresetInfo(info, InstrumentHandle(bank, it)) } }
                // Slots the shipped table does not name are left out.
                .filter { it.creator != null }
            // An empty batch is not sent, but the end signal still is.
            if (infos.isNotEmpty()) listing.events.emit(SignalBatch(infos))
            listing.events.emit(SignalEnd)
        } else {
            // Any other category is handled by FavoriteMarksCoroutine, which receives the same
            // event sink.
            FavoriteMarksCoroutine(this@MotifXsInstrument)(listing.events)
        }
    }

    override suspend fun collect(dataKey: InstrumentHandle): PresetInfo {
        // Only the bank index is checked here; readSlot uses the handle's index to build the
        // address.
        val bank = settings.banks.getOrNull(dataKey.bank) ?: throw IllegalArgumentException("No bank ${dataKey.bank}")
        return PresetInfo(dataKey, labelOf(dataKey), bank.name, NameCodec.decode(readSlot(dataKey)), emptyList())
    }

    /**
     * The favorites table of [bank]: one byte per voice (0 none, 1 both category slots, 2 slot 0,
     * 3 slot 1). [name] names it in messages.
     */
    suspend fun readFavoritesBytes(bank: MotifXsBank, name: String): ByteArray {
        // A bank without a favorites address fails before any message is sent.
        val mid = bank.favoritesAddressMid
            ?: throw UnsupportedActionException("read the favorite marks of $name; its catalog entry gives no address for them")
        // The favorites table sits at address addressHigh, favoritesAddressMid, 00.
        return readDump(bank.addressHigh, mid, 0, "reading the favorite marks of $name")
    }

    /**
     * Writes [bytes] as the favorites table of [bank], commits it and reads it back; a table that
     * reads back different throws [PresetWriteException].
     */
    suspend fun writeFavoritesBytes(bank: MotifXsBank, bytes: ByteArray) {
        val mid = bank.favoritesAddressMid
            ?: throw UnsupportedActionException("change the favorite marks of ${bank.name}; its catalog entry gives no address for them")
        try {
            link.request(
                SysExUtil.buildBulkDump(settings.deviceNumber, bank.addressHigh, mid, 0, bytes),
                "writing the favorite marks of ${bank.name}",
                WRITE_TIMEOUT_MS,
                isAck = { reply -> reply.isNotEmpty() },
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: DeviceRefusedException) {
            // The commit below has not run yet, so both wrapped errors can say that nothing was
            // stored.
            throw DeviceRefusedException("The instrument refused the favorite marks of ${bank.name}, so nothing has been stored.", e)
        } catch (e: Exception) {
            throw DeviceFailedException("Writing the favorite marks of ${bank.name} failed (${e.message}), so nothing has been stored.", e)
        }
        // The commit happens only after the instrument has acknowledged the write.
        editor.commit()
        val readBack = readFavoritesBytes(bank, bank.name)
        // Compared byte for byte after the commit, so a table that failed to store is reported
        // instead of being assumed saved.
        if (!readBack.contentEquals(bytes)) {
            throw PresetWriteException("Wrote the favorite marks of ${bank.name} but read back something different.", null)
        }
    }

    /**
     * Writes the category bytes [values] (main 1, sub 1, main 2, sub 2) into the voice at [slot]
     * and commits them. Returns false, writing nothing, when [check] finds the voice already holds
     * what was asked; the caller then has nothing to read back.
     */
    suspend fun writeCategoryBytes(slot: InstrumentHandle, values: List<Int>, check: (ByteArray) -> Boolean): Boolean {
        // Checking the slot first means a missing, out-of-range or factory slot fails without any
        // read.
        checkSlot(slot)
        val original = readSlot(slot)
        // check sees the voice's current bytes; if it returns true, no transaction is opened.
        if (check(original)) return false
        val updated = NameCodec.withCategories(original, values)
        // The slot's original data goes into the transaction, and the write and commit run inside
        // it.
        editor.transaction(mapOf(slot to original)) { pending ->
            editor.write(slot, updated, pending)
            editor.commit()
        }
        return true
    }

    /**
     * The categories of factory voice [slot] of [bank] as the shipped table lists them, without
     * asking the instrument: one per category slot, null where the slot has none.
     */
    fun factoryCategories(bank: MotifXsBank, slot: Int): List<CategorySelection?> {
        // An unknown bank or slot gives an empty byte list and so no categories.
        val bytes = factoryVoices.voiceCategories[bank.name]?.getOrNull(slot).orEmpty()
        // The bytes are read in (main, sub) pairs. For [3, 1, 20, 0], the first pair gives
        // CategorySelection(3, 1) when main category 3 has at least two subcategories; the second
        // pair gives null because 20 is outside 0..15.
        return bytes.chunked(2).map { pair ->
            val main = pair[0]
            val sub = pair.getOrNull(1)
            if (main !in 0 until 16) {
                null
            } else {
                val count = factoryVoices.categories.getOrNull(main)?.subcategories?.size ?: 0
                // A subcategory outside the main category's list is dropped, but the main category
                // is kept.
                CategorySelection(main, sub?.takeIf { it in 0 until count })
            }
        }
    }

    /** A factory voice as the shipped table lists it, without asking the instrument. */
    fun localPresetInfo(bank: MotifXsBank, key: InstrumentHandle): PresetInfo =
        PresetInfo(key, labelOf(key), bank.name, factoryVoices.voices[bank.name]?.getOrNull(key.slot), emptyList())

    override suspend fun collectValues(dataKey: InstrumentHandle): PresetInfo = collect(dataKey)

    /** "USR1:001" for the first voice of bank USR1. */
    fun labelOf(handle: InstrumentHandle): String {
        // Labels are 1-based: bank 0 slot 0 is "USR1:001" when bank 0 is USR1, and an unknown bank
        // 4 reads "Bank 5". padStart only pads, so slot numbers above 999 take four digits.
        val bank = settings.banks.getOrNull(handle.bank)?.name ?: "Bank ${handle.bank + 1}"
        return bank + ":" + (handle.slot + 1).toString().padStart(3, '0')
    }

    /** Throws unless [slot] is a voice of a bank the app may write. */
    fun checkSlot(slot: InstrumentHandle) {
        // Checked in order: the bank exists, the slot is inside it, and the bank is not locked.
        val bank = settings.banks.getOrNull(slot.bank) ?: throw IllegalArgumentException("No bank ${slot.bank}")
        require(slot.slot in 0 until bank.size) { "${bank.name} has no voice ${slot.slot + 1}" }
        if (bank.locked) throw UnsupportedActionException("change ${bank.name}, a factory bank")
    }

    /** The voice data at [slot], as a bulk dump from its address carries it. */
    suspend fun readSlot(slot: InstrumentHandle): ByteArray {
        val bank = settings.banks.getOrNull(slot.bank) ?: throw IllegalArgumentException("No bank ${slot.bank}")
        // readSlot checks neither the slot range nor the lock, so factory voices can be read.
        return readDump(bank.addressHigh, bank.addressMid, slot.index, "reading ${labelOf(slot)}")
    }

    /** The data of the bulk dump at address [ah] [am] [al], asked for by a dump request; [name] says what is read. */
    private suspend fun readDump(ah: Int, am: Int, al: Int, name: String): ByteArray {
        val reply = link.exchange(SysExUtil.buildRequest(settings.deviceNumber, ah, am, al), name, READ_TIMEOUT) {
            // Only a valid bulk dump whose header echoes the requested address counts as the
            // answer, so unrelated messages on the link are skipped.
            SysExUtil.isBulkDumpValid(it) && SysExUtil.parseHeader(it) == Triple(ah, am, al)
        }
        return SysExUtil.extractPayload(reply ?: throw NoAnswerException(name))
    }

    /** Writes [newName] into the voice at [slot] and commits it; [done] says what was done. */
    suspend fun applyRename(slot: InstrumentHandle, newName: String, gerund: String, action: String, done: () -> String) {
        // When the instrument is closed, the rename is refused before any traffic.
        if (!open) throw InstrumentStateException("The $action did not start: the Motif XS is no longer connected.")
        Log.d(TAG, gerund)
        val original = readSlot(slot)
        val renamed = NameCodec.withName(original, newName)
        editor.transaction(mapOf(slot to original)) { pending ->
            editor.write(slot, renamed, pending)
            editor.commit()
        }
        // done is called only after the commit inside the transaction has returned.
        Log.i(TAG, done())
    }

    /** The instrument's mode, or null when it reports one the app does not know. */
    suspend fun currentMode(): InstrumentMode? {
        val reply = link.exchange(modeRequest(), "asking the Motif XS its mode") { isModeReply(it) }
            ?: return null
        // Gives null as well when findMessageType does not recognise the reported mode.
        return SysExUtil.findMessageType(reply)
    }

    /** The name of the voice this app last selected, as it was then; null if it selected none. */
    fun currentVoiceName(): String? = selected?.second

    /** Parameter request F0 43 3n 7F 03 0A 00 01 F7 for the entry's device number n. */
    private fun modeRequest(): ByteArray = SysExUtil.buildAck(settings.deviceNumber, 0x0A, 0x01)

    companion object {
        private const val TAG = "MotifXsInstrument"

        const val COMMIT_TIMEOUT_MS = 5000L

        const val WRITE_TIMEOUT_MS = 3000L

        val READ_TIMEOUT: Duration = 3.seconds

        /** How long the instrument may take to report Voice mode after being asked to switch. */
        val modeSwitchTimeout: Duration = 3.seconds

        val selectTimeout: Duration = 2.seconds

        /** A parameter change F0 43 1n 7F 03 0A 00 01 <mode> F7. */
        fun isModeReply(message: ByteArray): Boolean =
            message.size >= 10 && SysExUtil.getMessageKind(message) == 0x10 && SysExUtil.parseHeader(message) == Triple(0x0A, 0x00, 0x01)

        /** A parameter change F0 43 1n 7F 03 40 00 00 <version code> F7. */
        fun isFirmwareReply(message: ByteArray): Boolean =
            message.size >= 10 && SysExUtil.getMessageKind(message) == 0x10 && SysExUtil.isSpecialMessage(message)
    }
}

/**
 * Sends [bytes] and waits up to [timeoutMs] for the answer that [isAck] takes. A short reply F0 43 6n xx F7
 * ([SysExUtil.isShortMessage]) is the instrument's refusal and throws [DeviceRefusedException].
 */
suspend fun ProtocolSession.request(bytes: ByteArray, name: String, timeoutMs: Long, isAck: (ByteArray) -> Boolean): ByteArray {
    // Accepting a refusal as an answer ends the wait at once instead of running into the timeout.
    val reply = exchange(bytes, name, timeoutMs.milliseconds) { SysExUtil.isShortMessage(it) || isAck(it) }
        ?: throw NoAnswerException(name)
    if (SysExUtil.isShortMessage(reply)) {
        // In F0 43 6n xx F7, index 3 holds the refusal code, shown masked to 7 bits.
        throw DeviceRefusedException("The instrument refused $name (code ${reply[3].toInt() and 0x7F}).", null)
    }
    return reply
}
