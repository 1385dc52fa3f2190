/*
 * Bridges the instrument's USB bulk endpoints to MidiPortHandle. A background IO coroutine polls
 * the IN endpoint and republishes each chunk on incoming. send writes to the OUT endpoint until
 * every byte is taken, and close stops the poll loop and releases the interface.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A Nord's USB link: its frames are not SysEx, so they go out and come in as plain bulk transfers
 * on [usb]'s endpoints, unlike [UsbMidiBulkTransport]'s USB-MIDI packets.
 */
class NordUsbLink(private val usb: UsbInterfaceHandle, val deviceName: String, scope: CoroutineScope) : MidiPortHandle {
    /**
     * With no replay, chunks arriving while nothing collects are dropped; up to 512 wait for slow
     * collectors, and beyond that emit suspends the poll loop.
     */
    private val received = MutableSharedFlow<ByteArray>(0, 512)

    /**
     * The IO polling thread reads this flag, so close's write must be visible there.
     */
    @Volatile
    private var open = true

    override val incoming: Flow<ByteArray> get() = received

    init {
        requireNotNull(usb.inEndpoint) { "The Nord's USB interface has no bulk IN endpoint." }
        requireNotNull(usb.outEndpoint) { "The Nord's USB interface has no bulk OUT endpoint." }
        scope.launch(Dispatchers.IO) {
            val buffer = ByteArray(16384)
            while (isActive && open) {
                val count = usb.connection.bulkTransfer(usb.inEndpoint, buffer, buffer.size, 200)
                // The buffer is reused on every pass, so each chunk is copied at its exact length;
                // a timeout or error yields no data and a 5 ms pause.
                if (count > 0) received.emit(buffer.copyOf(count)) else delay(5)
            }
        }
    }

    override fun isOpen(): Boolean = open

    override fun serialNumber(): String? = usb.connection.serial

    override fun close() {
        open = false
        usb.close()
    }

    override suspend fun send(bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            var offset = 0
            while (offset < bytes.size) {
                // A partial transfer only advances offset: 100 bytes taken as 64 and then 36
                // finish in two passes.
                val count = usb.connection.bulkTransfer(usb.outEndpoint, bytes, offset, bytes.size - offset, 2000)
                if (count <= 0) throw DeviceException("The Nord's USB link took no data; unplug it, plug it back in and try again.")
                offset += count
            }
        }
    }
}
