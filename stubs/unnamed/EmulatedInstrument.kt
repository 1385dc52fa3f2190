/*
 * Turns host bytes into whole messages, hands each to a subclass's reply method and sends the
 * replies back on a background thread. The receive method keeps a flag across calls: an F0
 * restarts the pending buffer, and everything up to the next F7 becomes one SysEx message. Bytes
 * outside SysEx go to channelByte. It starts a message on a status byte and completes it after two
 * bytes for C0 and D0 statuses and three for the others. It drops data bytes that arrive with no
 * status before them. Both paths add the message to received before queuing its reply, so a
 * request is recorded before its reply goes out. The single worker thread keeps replies in arrival
 * order and checks pluggedIn again when it delivers them. receiveUsb walks four-byte packets and
 * takes each data length from PACKET_DATA, and usbPackets packs a reply the same way in reverse.
 */
package unnamed

import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.IUsbSerialReader
import android.media.midi.MidiDeviceInfo
import android.os.Bundle
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * Stands in for an instrument on a USB cable, for the Robolectric host (tests and the start
 * launcher): its USB identity ([usbDevice], and [midiInfo] for the MIDI device Android makes of a
 * class-compliant one) and the SysEx it speaks. Each whole F0..F7 message that arrives through
 * [receive] goes to [answer], which a family's stand-in computes from the request and its memory;
 * the replies go out through [output] on the instrument's own thread, as a cable delivers them.
 * Over raw USB (bulk endpoints) the same SysEx travels as USB-MIDI event packets on [usbCable]:
 * [receiveUsb] unpacks what the host sends, [usbPackets] packs a reply.
 */
abstract class EmulatedInstrument(
    val manufacturer: String,
    val product: String,
    val vendorId: Int,
    val productId: Int,
    /** USB device address on bus 1; two instruments plugged in at once need different ones. */
    val address: Int = 2,
) {
    /** Where the host delivers replies; null while no port of the instrument is open. */
    @Volatile
    var output: ((ByteArray) -> Unit)? = null

    /** Whether the cable is in: set by the host; an unplugged instrument hears and says nothing. */
    @Volatile
    var pluggedIn: Boolean = false

    /** The serial number Android reports for the unit's USB and MIDI device; none by default. Set before plugging in. */
    var serialNumber: String? = null

    /** Every whole message received, oldest first. */
    val received: MutableList<ByteArray> = CopyOnWriteArrayList()

    private val pending = ByteArrayOutputStream()
    private var inMessage = false
    private val channel = ByteArrayOutputStream()
    private val worker = Executors.newSingleThreadExecutor { Thread(it, product).apply { isDaemon = true } }

    /** The USB device as UsbManager lists it: one interface with bulk OUT 0x03 and bulk IN 0x82. */
    val usbDevice: UsbDevice by lazy {
        val usbInterface = UsbInterface(0, 0, product, interfaceClass, interfaceSubclass, 0)
        usbInterface.setEndpoints(
            arrayOf(
                UsbEndpoint(0x03, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                UsbEndpoint(0x82, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            ),
        )
        val configuration = UsbConfiguration(1, product, 0x80, 50)
        configuration.setInterfaces(arrayOf(usbInterface))
        UsbDevice.Builder(
            "/dev/bus/usb/001/%03d".format(address), vendorId, productId, 0, 0, 0,
            manufacturer, product, "1.00", arrayOf(configuration), null,
            false, false, isMidi, false, false,
        ).build(object : IUsbSerialReader.Default() {
            override fun getSerial(packageName: String?): String? = serialNumber
        })
    }

    /** Whether Android presents the instrument as a MIDI device (USB MIDI class). */
    open val isMidi: Boolean get() = true

    open val interfaceClass: Int get() = if (isMidi) UsbConstants.USB_CLASS_AUDIO else UsbConstants.USB_CLASS_VENDOR_SPEC
    open val interfaceSubclass: Int get() = if (isMidi) 3 else 0

    /** The MIDI device Android makes of the instrument: one port each way, hosted on [usbDevice]. */
    fun midiInfo(id: Int): MidiDeviceInfo {
        val properties = Bundle()
        properties.putString(MidiDeviceInfo.PROPERTY_NAME, "$manufacturer $product")
        properties.putString(MidiDeviceInfo.PROPERTY_MANUFACTURER, manufacturer)
        properties.putString(MidiDeviceInfo.PROPERTY_PRODUCT, product)
        properties.putParcelable(MidiDeviceInfo.PROPERTY_USB_DEVICE, usbDevice)
        properties.putString(MidiDeviceInfo.PROPERTY_SERIAL_NUMBER, serialNumber)
        return MidiDeviceInfo(
            MidiDeviceInfo.TYPE_USB, id, 1, 1, arrayOf("$product MIDI In"), arrayOf("$product MIDI Out"),
            properties, false, MidiDeviceInfo.PROTOCOL_UNKNOWN,
        )
    }

    /** Bytes from the host, in any pieces; bytes outside F0..F7 are ignored. */
    fun receive(bytes: ByteArray, offset: Int = 0, count: Int = bytes.size - offset) {
        if (!pluggedIn) return
        synchronized(pending) {
            for (i in offset until offset + count) {
                val value = bytes[i].toInt() and 0xFF
                if (value == 0xF0) {
                    pending.reset()
                    inMessage = true
                }
                if (!inMessage) {
                    channelByte(value)
                    continue
                }
                pending.write(value)
                if (value == 0xF7) {
                    inMessage = false
                    val message = pending.toByteArray()
                    received.add(message)
                    worker.execute { answer(message).forEach { reply -> if (pluggedIn) output?.invoke(reply) } }
                }
            }
        }
    }

    /** Gathers a channel message (status 80..EF and its one or two data bytes) outside SysEx. */
    private fun channelByte(value: Int) {
        if (value in 0x80..0xEF) {
            channel.reset()
        } else if (value >= 0xF0 || channel.size() == 0) {
            return
        }
        channel.write(value)
        val status = channel.toByteArray()[0].toInt() and 0xF0
        if (channel.size() == if (status == 0xC0 || status == 0xD0) 2 else 3) {
            val message = channel.toByteArray()
            channel.reset()
            received.add(message)
            worker.execute { answerChannel(message).forEach { reply -> if (pluggedIn) output?.invoke(reply) } }
        }
    }

    /** The USB-MIDI cable number of the instrument's SysEx over raw USB. */
    open val usbCable: Int get() = 0

    /** USB-MIDI event packets from a bulk OUT transfer: the data bytes of those on [usbCable]. */
    fun receiveUsb(packets: ByteArray, count: Int) {
        for (offset in 0..count - 4 step 4) {
            val header = packets[offset].toInt() and 0xFF
            val length = PACKET_DATA[header and 0x0F]
            if (length > 0 && header shr 4 == usbCable) receive(packets, offset + 1, length)
        }
    }

    /** Bytes of a bulk OUT transfer: USB-MIDI event packets, unless the instrument speaks its own raw frames. */
    open fun receiveBulk(bytes: ByteArray, count: Int) = receiveUsb(bytes, count)

    /** A reply as a bulk IN transfer carries it: USB-MIDI event packets, unless the instrument speaks raw frames. */
    open fun bulkReply(reply: ByteArray): ByteArray = usbPackets(reply)

    /** [message] as USB-MIDI event packets: code index 4 while 3 bytes go on, 5/6/7 for the last 1/2/3. */
    fun usbPackets(message: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        for (start in message.indices step 3) {
            val length = minOf(3, message.size - start)
            val last = start + length == message.size
            out.write(usbCable shl 4 or if (last) 4 + length else 4)
            out.write(message, start, length)
            repeat(3 - length) { out.write(0) }
        }
        return out.toByteArray()
    }

    /** The replies to one whole message; none for a message the instrument ignores. */
    protected abstract fun answer(message: ByteArray): List<ByteArray>

    /** The replies to one channel message; by default the instrument ignores them. */
    protected open fun answerChannel(message: ByteArray): List<ByteArray> = emptyList()

    private companion object {
        /** Data bytes of a USB-MIDI event packet by its code index number. */
        val PACKET_DATA = intArrayOf(0, 0, 2, 3, 3, 1, 2, 3, 3, 3, 3, 3, 2, 2, 3, 1)
    }
}
