/*
 * Lists the attached USB devices and exposes the helper that opens them; handleOf unwraps an
 * AttachedUsbDevice to its Android UsbDevice.
 */
package unnamed

import android.hardware.usb.UsbDevice

/** The attached USB devices, and the USB helper that asks for permission and opens them. */
interface UsbDeviceRegistry {
    val usb: AndroidStateHelper

    fun attachedDevices(): List<AttachedUsbDevice>

    companion object {
        fun handleOf(attached: AttachedUsbDevice): UsbDevice = attached.device
    }
}
