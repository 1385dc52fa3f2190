/*
 * Claims a USB interface when constructed and picks its two endpoints once, then holds the
 * interface and connection until close releases both. The constructor takes ownership of the
 * connection it is given, so a handle that exists always has its interface claimed. Either
 * endpoint field can be null when the interface has neither the asked-for address nor a bulk
 * endpoint of that direction.
 */
package unnamed

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface

/**
 * An opened USB device with its interface claimed, as AndroidStateHelper.openDevice returns it.
 * [outAddress] and [inAddress] are the bulk endpoint addresses the caller asked for (3 and 0x82 for
 * the instruments the coordinator opens); an address the interface lacks falls back to the
 * interface's first bulk endpoint of that direction.
 */
class UsbInterfaceHandle(
    @JvmField val connection: UsbDeviceConnection,
    @JvmField val usbInterface: UsbInterface,
    @JvmField val outAddress: Int,
    @JvmField val inAddress: Int,
) : DeviceSession {
    @JvmField val outEndpoint: UsbEndpoint?
    @JvmField val inEndpoint: UsbEndpoint?

    @Volatile
    private var closed = false

    init {
        // Passing true for force lets Android detach a kernel driver bound to the interface. When
        // the claim fails, the connection is closed here, so the caller must not use it again.
        if (!connection.claimInterface(usbInterface, true)) {
            connection.close()
            throw IllegalStateException("Couldn't claim USB interface " + usbInterface.id)
        }
        outEndpoint = endpoint(outAddress, UsbConstants.USB_DIR_OUT)
        inEndpoint = endpoint(inAddress, UsbConstants.USB_DIR_IN)
    }

    /**
     * Scans the endpoints in index order. An exact address match wins whatever its direction or
     * type. Otherwise the first bulk endpoint of the wanted direction is returned, or null if
     * there is none. For example, if the interface has only bulk endpoints 1 (out) and 0x81 (in),
     * asking for address 3 out yields endpoint 1.
     */
    private fun endpoint(address: Int, direction: Int): UsbEndpoint? {
        var fallback: UsbEndpoint? = null
        for (i in 0 until usbInterface.endpointCount) {
            val endpoint = usbInterface.getEndpoint(i)
            if (endpoint.address == address) return endpoint
            if (fallback == null && endpoint.direction == direction && endpoint.type == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                fallback = endpoint
            }
        }
        return fallback
    }

    /**
     * A second call returns at once. The interface is released before the connection closes, and
     * the finally clause closes the connection even when releaseInterface throws.
     */
    override fun close() {
        if (closed) return
        closed = true
        try {
            connection.releaseInterface(usbInterface)
        } finally {
            connection.close()
        }
    }
}
