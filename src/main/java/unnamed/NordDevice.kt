/*
 * Talks to a Nord over one raw link using length-prefixed frames. A coroutine started in init
 * forwards incoming chunks into an unbounded channel. receiveReply reassembles those chunks into
 * whole frames in pending and keeps any surplus bytes for the next reply. Every request goes out
 * through sendCommand, and recordResponse checks the reply's status, throwing on anything but 0.
 * Reads, edits and transfers build on that pair, and transfers reload their target afterwards.
 * deriveBankLayout probes the instrument and replaces model's layout.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.ByteBuffer
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A Nord on one raw link: [sendCommand] sends a framed command and awaits its reply ([exchange]),
 * [recordResponse] checks the status a reply carries, and [reloadItem] loads a program again so
 * the instrument shows what an edit did.
 */
class NordDevice(
    val port: MidiPortHandle,
    scope: CoroutineScope,
    /** The model's profile; for model id "unknown" [deriveBankLayout] replaces its layout. */
    var model: NordProfile,
    val identifier: String,
) {
    /** The firmware version the instrument reported on [connect], or "unknown". */
    var firmwareDescriptor: String = "unknown"
        /**
         * Only connect sets this value.
         */
        private set

    /** Bytes received but not yet taken as a reply frame. */
    internal var pending: ByteArray = ByteArray(0)

    /**
     * The channel is unbounded, so the collector never suspends on send and keeps taking chunks
     * even while no reply is awaited.
     */
    private val received = Channel<ByteArray>(Channel.UNLIMITED)

    init {
        // Undispatched, so the link is listened to before the first command goes out.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            port.incoming.collect { received.send(it) }
        }
    }

    suspend fun sendCommand(command: DeviceCommand, payload: ByteArray): DeviceReply =
        exchange(PROTOCOL, VERSION, command.subOp, payload)

    /**
     * Takes the next whole reply frame: total length, protocol, version and sub-op as big-endian
     * ints, the payload, then the 16-bit checksum.
     */
    suspend fun receiveReply(): DeviceReply {
        // The first four bytes hold the frame's total length, so reading continues until four
        // bytes are buffered and then until the whole frame is. With a length of 24 and 10 bytes
        // pending, another chunk is awaited.
        while (pending.size < 4 || pending.size < ByteBuffer.wrap(pending).getInt(0)) {
            // The timeout applies to each chunk rather than to the whole frame, so a frame
            // arriving in several pieces can take longer than 2000 ms in total.
            val chunk = withTimeoutOrNull(REPLY_TIMEOUT_MS) { received.receive() }
                ?: throw NoAnswerException("waiting for a reply from the Nord")
            pending += chunk
        }
        val frame = ByteBuffer.wrap(pending)
        val length = frame.getInt(0)
        // 18 is the 16-byte header plus the 2-byte checksum. pending is cleared so these bytes are
        // not read as the start of the next frame.
        if (length < 18) {
            pending = ByteArray(0)
            throw DeviceException("The Nord sent a reply frame of $length bytes, shorter than its header.")
        }
        // The protocol comes from offset 4 and the sub-op from offset 12. The payload lies between
        // the header and the checksum, so a 24-byte frame carries 6 payload bytes, bytes 16
        // through 21.
        val reply = DeviceReply(frame.getInt(4), frame.getInt(12), pending.copyOfRange(16, length - 2))
        // Bytes past this frame belong to the next reply and stay in pending.
        pending = pending.copyOfRange(length, pending.size)
        return reply
    }

    /**
     * Checks the status at the start of a reply to [tag] for program ([bank], [slot]); [changed]
     * says whether the command changed what the instrument stores. A status other than 0 throws
     * [NordStatusException] with it (1: a slot is empty, 4: the target holds a program).
     */
    fun recordResponse(tag: String, payload: ByteArray, bank: Int, slot: Int, changed: Boolean) {
        if (payload.size < 4) {
            throw DeviceException("The Nord's reply to $tag is ${payload.size} bytes, too short for a status.")
        }
        // The status is a big-endian int in the payload's first four bytes.
        val status = ByteBuffer.wrap(payload).getInt(0)
        if (status != 0) {
            throw NordStatusException("The Nord refused $tag for bank $bank, program $slot (status $status).", status)
        }
        // Only commands that succeeded and changed storage are logged; refusals have already
        // thrown above.
        if (changed) Log.i(TAG, "$tag: bank $bank, program $slot changed")
    }

    /** Loads program ([bank], [slot]). */
    suspend fun reloadItem(bank: Int, slot: Int) {
        // The 8-byte payload is bank then slot, each as a big-endian int, the same layout that
        // cell builds.
        val reply = sendCommand(DeviceCommand.SELECT_PRESET, ByteBuffer.allocate(8).putInt(bank).putInt(slot).array())
        recordResponse("select-preset", reply.payload, bank, slot, false)
    }

    /** Asks for the firmware version; the instrument must answer for the connection to count. */
    suspend fun connect() {
        val reply = sendCommand(DeviceCommand.IDENTIFY, ByteArray(0))
        recordResponse("identify", reply.payload, 0, 0, false)
        // The version text follows the 4-byte status. Trailing NULs and surrounding whitespace are
        // dropped, and an empty result is stored as "unknown".
        firmwareDescriptor = String(reply.payload, 4, reply.payload.size - 4, Charsets.UTF_8).trimEnd('\u0000').trim()
            .ifEmpty { "unknown" }
    }

    /**
     * The item record of program ([bank], [slot]), or null when the slot is empty. The record is a
     * 28-byte header (content id, category id, program number in its bank, payload size, NUL-padded
     * tag, version, save time, each 4 bytes) and then the NUL-padded name. Status 2 (no such program)
     * throws.
     */
    suspend fun loadedItem(bank: Int, slot: Int): ByteArray? {
        val payload = sendCommand(DeviceCommand.READ_ITEM, cell(bank, slot)).payload
        // Status 1 (empty slot) returns null before recordResponse, which would otherwise throw
        // for it. Every other nonzero status still throws there.
        if (payload.size >= 4 && ByteBuffer.wrap(payload).getInt(0) == 1) return null
        recordResponse("read-item", payload, bank, slot, false)
        // The returned record excludes the status word.
        return payload.copyOfRange(4, payload.size)
    }

    /** Name and category of program ([bank], [slot]), or null when the slot is empty. */
    suspend fun readCell(bank: Int, slot: Int): NordCell? {
        val record = loadedItem(bank, slot) ?: return null
        // A record shorter than the header fails here with a DeviceException naming the program,
        // rather than failing later while cellOf reads offsets 4 and 8.
        if (record.size < 28) throw DeviceException("The Nord's record of bank $bank, program $slot is ${record.size} bytes, shorter than its header.")
        return cellOf(bank, record)
    }

    /** Name and category of the program in [bank] whose item record is [record]. */
    fun cellOf(bank: Int, record: ByteArray): NordCell =
        NordCell(bank, ByteBuffer.wrap(record).getInt(8), StorageReader.recordName(record), ByteBuffer.wrap(record).getInt(4))

    /** The item records of every program stored in [bank], through the cursor walk ([CursorItemReader]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun readItems(bank: Int): List<ByteArray> =
        suspendCoroutineUninterceptedOrReturn<Any?> { CursorItemReader(this, bank, null, null).invoke(it) } as List<ByteArray>

    /** The content id of an item record, or null when it has none (0xFFFFFFFF). */
    fun itemIdOf(bytes: ByteArray): Int? =
        if (bytes.size < 4) null else ByteBuffer.wrap(bytes).getInt(0).takeIf { it != -1 }

    suspend fun selectPreset(bank: Int, slot: Int) {
        SelectPresetJob(this, bank, slot, 2).run()
    }

    suspend fun loadCell(bank: Int, slot: Int) = selectPreset(bank, slot)

    suspend fun deleteCell(bank: Int, slot: Int) = ItemWriteCoroutine(this, bank, slot, 0).invoke()

    suspend fun renameCell(bank: Int, slot: Int, name: String) {
        // The name is sent as UTF-8 bytes, and no length limit is applied here.
        val bytes = name.toByteArray(Charsets.UTF_8)
        suspendCoroutineUninterceptedOrReturn<Any?> { PatchLoadContinuation(bank, slot, bytes, this, null).j(it) }
    }

    suspend fun setCategory(bank: Int, slot: Int, categoryId: Int) {
        suspendCoroutineUninterceptedOrReturn<Any?> { SetCategoryCommand(bank, slot, categoryId, this, null).invoke(it) }
    }

    /**
     * moveCell, copyCell and swapCells differ only in the command they send; all three go through
     * transfer.
     */
    suspend fun moveCell(bank: Int, slot: Int, toBank: Int, toSlot: Int) = transfer(DeviceCommand.MOVE_ITEM, bank, slot, toBank, toSlot)

    suspend fun copyCell(bank: Int, slot: Int, toBank: Int, toSlot: Int) = transfer(DeviceCommand.COPY_ITEM, bank, slot, toBank, toSlot)

    suspend fun swapCells(bank: Int, slot: Int, toBank: Int, toSlot: Int) = transfer(DeviceCommand.SWAP_ITEMS, bank, slot, toBank, toSlot)

    private suspend fun transfer(command: DeviceCommand, bank: Int, slot: Int, toBank: Int, toSlot: Int) {
        // The payload is the source cell followed by the target cell, 16 bytes in all.
        val reply = sendCommand(command, cell(bank, slot) + cell(toBank, toSlot))
        // The tag comes from the command name, so MOVE_ITEM is reported as "move-item". The status
        // is attributed to the target program.
        recordResponse(command.name.lowercase().replace('_', '-'), reply.payload, toBank, toSlot, true)
        // The target is loaded afterwards so the instrument shows the result.
        reloadItem(toBank, toSlot)
    }

    /** Runs [block], an edit the repository already holds its lock for; the device needs no more. */
    suspend fun <T> await(block: suspend () -> T): T = block()

    /**
     * For a model of unknown layout: counts the banks (programs of bank A answer until status 2)
     * and the programs of bank A, and takes them as one page per bank.
     */
    suspend fun deriveBankLayout() {
        var banks = 0
        // Probes program 1 of each bank from bank 0 upward, up to 26 banks (letters A to Z). The
        // first bank that answers with status 2 ends the count.
        while (banks < 26 && exists(banks, 0)) banks++
        if (banks == 0) throw DeviceException("The Nord reports no program at bank A, program 1.")
        // Binary search for the number of programs in bank 0. low is always a count known to
        // exist, since program 1 exists once banks is nonzero, and high is an upper bound that
        // starts at 4096.
        var low = 1
        var high = 4096
        while (low < high) {
            // Rounding up keeps mid above low, so setting low = mid always makes progress. With
            // 128 programs the search settles at low = 128.
            val mid = (low + high + 1) / 2
            if (exists(0, mid - 1)) low = mid else high = mid - 1
        }
        // Three banks give 'A' + 2 = 'C', and each bank becomes one page of low programs.
        model = model.withLayout('A' + banks - 1, 1, low)
    }

    /**
     * Only status 2 means the program is absent. An empty slot (status 1) makes loadedItem return
     * null and still counts as existing, and any other error propagates.
     */
    private suspend fun exists(bank: Int, slot: Int): Boolean = try {
        loadedItem(bank, slot)
        true
    } catch (e: NordStatusException) {
        if (e.code != 2) throw e
        false
    }

    /**
     * Bank then slot as big-endian ints, 8 bytes in all.
     */
    private fun cell(bank: Int, slot: Int): ByteArray = ByteBuffer.allocate(8).putInt(bank).putInt(slot).array()

    companion object {
        /** The name to show for the link a Nord is on. */
        @JvmStatic
        fun deviceNameOf(port: MidiPortHandle): String = (port as? NordUsbLink)?.deviceName ?: "Nord"

        // No file of the app shows the protocol and version numbers; like DeviceCommand's sub-ops
        // they are chosen here.
        private const val TAG = "NordDevice"
        private const val PROTOCOL: Byte = 1
        private const val VERSION = 1
        // The waiting limit for each incoming chunk in receiveReply.
        private const val REPLY_TIMEOUT_MS = 2000L
    }
}
