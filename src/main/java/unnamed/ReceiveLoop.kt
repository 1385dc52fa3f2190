/*
 * Runs on the IO dispatcher until it is cancelled or a read fails. Each pass polls the IN
 * endpoint, splits the transfer into four-byte event packets and keeps the data bytes of packets
 * on the transport's cable. A SysExBuffer turns those bytes into whole messages, which go on the
 * shared flow. The transport supplies the interface, cable and flow, and is written only to flag a
 * stopped link.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * The receive side of a [UsbMidiBulkTransport]: reads USB-MIDI event packets from the interface's
 * IN endpoint, keeps the data bytes of the packets on the transport's cable (their count by code
 * index from [UsbMidiBulkTransport.PACKET_DATA_LENGTHS]) and publishes each complete SysEx message on the
 * transport's incoming flow. A failed read marks the transport's USB link as stopped.
 */
class ReceiveLoop(
    private val transport: UsbMidiBulkTransport,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        val handle = transport.usbInterface
        val endpoint = handle.inEndpoint ?: throw IllegalStateException("The USB interface has no IN endpoint.")
        @Suppress("UNCHECKED_CAST")
        val incoming = transport.incomingFlow as MutableSharedFlow<ByteArray>
        // Sized to at least 64 bytes, so even an endpoint that reports a smaller packet size gets
        // room for sixteen packets per read.
        val buffer = ByteArray(maxOf(endpoint.maxPacketSize, 64))
        val messages = SysExBuffer(MAX_MESSAGE)
        try {
            while (true) {
                ensureActive()
                // A short timeout keeps the loop responsive to cancellation; a timed-out read
                // returns a negative count like any other read that got nothing.
                val count = handle.connection.bulkTransfer(endpoint, buffer, buffer.size, POLL_MS)
                if (count <= 0) continue
                val data = java.io.ByteArrayOutputStream(count)
                // Steps through whole four-byte packets only: a read of 10 bytes visits offsets 0
                // and 4, and its last two bytes are ignored.
                for (offset in 0 until count - 3 step 4) {
                    val header = buffer[offset].toInt()
                    val length = UsbMidiBulkTransport.PACKET_DATA_LENGTHS[header and 0x0F]
                    // The low nibble of the header indexes the length table and the high nibble is
                    // the cable, so header 0x17 is cable 1, index 7; an index whose table entry is
                    // negative is skipped.
                    if (length < 0 || (header shr 4) and 0x0F != transport.cable) continue
                    data.write(buffer, offset + 1, length)
                }
                // The kept bytes of each transfer are appended in one call, even when none were
                // kept, and every message the buffer returns is emitted in order.
                for (message in messages.append(data.toByteArray())) {
                    incoming.tryEmit(message)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation ends the loop without touching usbStopped; any other failure inside the
            // loop marks the link stopped before it propagates.
            throw e
        } catch (e: Exception) {
            transport.usbStopped = true
            throw e
        }
    }

    private companion object {
        /**
         * Milliseconds each bulk read waits.
         */
        const val POLL_MS = 100

        /** Motif XS bulk dumps stay below this; longer messages are dropped whole. */
        const val MAX_MESSAGE = 65536
    }
}
