/*
 * Writes a byte array to the instrument in bulk transfers on the transport's USB interface, in
 * chunks of at most MAX_TRANSFER bytes. After each transfer it advances by the count reported,
 * until every byte is sent. Only kind 6 writes; any other kind throws when invoked.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Writes [packets] to the OUT endpoint of a [UsbMidiBulkTransport]'s interface (kind 6, the only
 * kind the code builds). Runs on the IO dispatcher, since bulk transfers block.
 */
class SendTask(
    private val transport: UsbMidiBulkTransport,
    private val packets: ByteArray,
    completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            6 -> write()
            else -> throw IllegalStateException("SendTask kind $kind")
        }
    }

    private fun write() {
        val handle = transport.usbInterface
        // Checked before any transfer, so an interface without an OUT endpoint fails with no bytes
        // written.
        val endpoint = handle.outEndpoint ?: throw IOException("The USB interface has no OUT endpoint.")
        var offset = 0
        while (offset < packets.size) {
            // For 40000 bytes the chunks are 16384, 16384 and 7232, provided each transfer writes
            // its full length.
            val length = minOf(packets.size - offset, MAX_TRANSFER)
            val written = handle.connection.bulkTransfer(endpoint, packets, offset, length, WRITE_TIMEOUT_MS)
            // A count of zero or less ends the write with an exception, and any earlier chunks
            // have already been sent.
            if (written <= 0) {
                throw IOException("The USB bulk transfer of $length bytes to the instrument failed.")
            }
            // Advancing by the reported count means that after a short transfer the next chunk
            // starts with the bytes left over.
            offset += written
        }
    }

    private companion object {
        const val WRITE_TIMEOUT_MS = 2000

        /** Older Android versions cap one bulk transfer at 16 KiB. */
        const val MAX_TRANSFER = 16384
    }
}
