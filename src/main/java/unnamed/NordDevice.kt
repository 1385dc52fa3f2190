package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.ByteBuffer

/**
 * A Nord on one raw link: [sendCommand] sends a framed command and awaits its reply ([exchange]),
 * [recordResponse] checks the status a reply carries, and [reloadItem] loads a program again so
 * the instrument shows what an edit did.
 */
class NordDevice(internal val sender: MidiPortHandle, scope: CoroutineScope) {

    /** Bytes received but not yet taken as a reply frame. */
    internal var pending: ByteArray = ByteArray(0)

    private val received = Channel<ByteArray>(Channel.UNLIMITED)

    init {
        // Undispatched, so the link is listened to before the first command goes out.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            sender.incoming.collect { received.send(it) }
        }
    }

    suspend fun sendCommand(command: DeviceCommand, payload: ByteArray): DeviceReply =
        exchange(PROTOCOL, VERSION, command.subOp, payload)

    /**
     * Takes the next whole reply frame: total length, protocol, version and sub-op as big-endian
     * ints, the payload, then the 16-bit checksum.
     */
    suspend fun receiveReply(): DeviceReply {
        while (pending.size < 4 || pending.size < ByteBuffer.wrap(pending).getInt(0)) {
            val chunk = withTimeoutOrNull(REPLY_TIMEOUT_MS) { received.receive() }
                ?: throw NoAnswerException("waiting for a reply from the Nord")
            pending += chunk
        }
        val frame = ByteBuffer.wrap(pending)
        val length = frame.getInt(0)
        if (length < 18) {
            pending = ByteArray(0)
            throw DeviceException("The Nord sent a reply frame of $length bytes, shorter than its header.")
        }
        val reply = DeviceReply(frame.getInt(4), frame.getInt(12), pending.copyOfRange(16, length - 2))
        pending = pending.copyOfRange(length, pending.size)
        return reply
    }

    /**
     * Checks the status at the start of a reply to [tag] for program ([bank], [slot]); [changed]
     * says whether the command changed what the instrument stores. A status other than 0 throws
     * [ValueOutOfRange] with it (1: a slot is empty, 4: the target holds a program).
     */
    fun recordResponse(tag: String, payload: ByteArray, bank: Int, slot: Int, changed: Boolean) {
        if (payload.size < 4) {
            throw DeviceException("The Nord's reply to $tag is ${payload.size} bytes, too short for a status.")
        }
        val status = ByteBuffer.wrap(payload).getInt(0)
        if (status != 0) {
            throw ValueOutOfRange("The Nord refused $tag for bank $bank, program $slot (status $status).", status)
        }
        if (changed) Log.i(TAG, "$tag: bank $bank, program $slot changed")
    }

    /** Loads program ([bank], [slot]). */
    suspend fun reloadItem(bank: Int, slot: Int) {
        val reply = sendCommand(DeviceCommand.SELECT_PRESET, ByteBuffer.allocate(8).putInt(bank).putInt(slot).array())
        recordResponse("select-preset", reply.payload, bank, slot, false)
    }

    private companion object {
        // No file of the app shows the protocol and version numbers; like DeviceCommand's sub-ops
        // they are chosen here.
        const val TAG = "NordDevice"
        const val PROTOCOL: Byte = 1
        const val VERSION = 1
        const val REPLY_TIMEOUT_MS = 2000L
    }
}
