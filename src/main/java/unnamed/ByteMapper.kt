/*
 * Runs an action chosen by kind once a job completes, whatever the cause.
 */
package unnamed

/**
 * A completion handler chosen by [kind]. Kind 18 runs when a [UsbMidiBulkTransport]'s receive
 * job has ended after close(): it releases the USB interface.
 */
class ByteMapper(private val owner: Any, private val kind: Byte) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind.toInt()) {
            // The owner must be a UsbMidiBulkTransport. Any other kind throws
            // IllegalStateException.
            18 -> (owner as UsbMidiBulkTransport).usbInterface.close()
            else -> throw IllegalStateException("ByteMapper kind $kind")
        }
    }
}
