/*
 * Unlike a real connection, IN transfers hand out only whole four-byte packets and keep the
 * remainder for the next read; they give -1 when no answer comes within the timeout, and a timeout
 * of 0 or less waits without end. getSerial reports the attached instrument's UsbDevice serial,
 * and null when no instrument is attached.
 */
package unnamed

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbDeviceConnection
import java.io.IOException
import java.io.PipedOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Stands in for the bulk endpoints of an opened emulated instrument. Robolectric's
 * ShadowUsbDeviceConnection puts every bulk transfer on its outgoing data stream and hands incoming
 * data only to UsbRequests; here OUT transfers still go to that stream, which a pump thread passes
 * to the instrument (as USB-MIDI packets, or the raw frames of an instrument that speaks its own), and IN
 * transfers read the instrument's answers.
 */
@Implements(UsbDeviceConnection::class)
class ShadowUsbHostConnection : ShadowUsbDeviceConnection() {
    private val incoming = LinkedBlockingQueue<ByteArray>()
    private var rest: ByteArray? = null

    @Volatile
    private var released = false

    private var instrument: EmulatedInstrument? = null

    fun attach(instrument: EmulatedInstrument) {
        this.instrument = instrument
        instrument.output = { reply -> incoming.put(instrument.bulkReply(reply)) }
    }

    /** The outgoing data stream exists once the interface is claimed; from then on it is pumped. */
    @Implementation
    override fun claimInterface(usbInterface: UsbInterface, force: Boolean): Boolean {
        val claimed = super.claimInterface(usbInterface, force)
        val instrument = instrument ?: return claimed
        val stream = outgoingDataStream
        thread(isDaemon = true, name = instrument.product + " USB") {
            val buffer = ByteArray(1024)
            while (!released && instrument.pluggedIn) {
                // The pipe reports a write end that is gone between transfers; the next write revives it.
                val count = try { stream.read(buffer) } catch (e: IOException) { Thread.sleep(10); 0 }
                if (count < 0) break
                instrument.receiveBulk(buffer, count)
            }
        }
        return claimed
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int =
        if (endpoint.direction == UsbConstants.USB_DIR_IN) {
            read(buffer, offset, length, timeout)
        } else {
            // Flushed, so that the pump's read wakes now rather than at the pipe's next one-second poll.
            super.bulkTransfer(endpoint, buffer, offset, length, timeout).also { outgoingPipe.flush() }
        }

    private val outgoingPipe: PipedOutputStream by lazy {
        ShadowUsbDeviceConnection::class.java.getDeclaredField("outgoingDataPipedOutputStream").apply { isAccessible = true }.get(this) as PipedOutputStream
    }

    @Implementation
    override fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        bulkTransfer(endpoint, buffer, 0, length, timeout)

    /**
     * The pipe under the outgoing data stream wakes its reader on a flush only, which the transfer leaves out;
     * unwoken, the pump waits up to a second for each transfer.
     */
    /** The opened device's serial number, as its UsbDevice reports it. */
    @Implementation
    protected fun getSerial(): String? = instrument?.usbDevice?.serialNumber

    @Implementation
    override fun releaseInterface(usbInterface: UsbInterface): Boolean {
        released = true
        return super.releaseInterface(usbInterface)
    }

    /** Whole packets of the next answer, at most [length] bytes; -1 when none came within [timeout] ms. */
    private fun read(buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
        val chunk = rest ?: incoming.poll(if (timeout > 0) timeout.toLong() else Long.MAX_VALUE, TimeUnit.MILLISECONDS) ?: return -1
        // With a 10-byte answer and a length of 9, count is 8, and the last 2 bytes wait in rest.
        val count = minOf(chunk.size, length / 4 * 4)
        chunk.copyInto(buffer, offset, 0, count)
        rest = if (count < chunk.size) chunk.copyOfRange(count, chunk.size) else null
        return count
    }
}
