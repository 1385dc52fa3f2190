package unnamed

import android.hardware.usb.UsbDevice

/** A USB device attached to (or just detached from) the phone. */
data class AttachedUsbDevice(val device: UsbDevice)
