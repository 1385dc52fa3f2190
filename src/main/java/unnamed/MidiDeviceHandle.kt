/*
 * Wraps a MidiDeviceInfo and derives a PortKey from the UsbDevice that Android lists in its
 * properties. key returns null when the properties are missing or hold no UsbDevice.
 */
package unnamed

import android.hardware.usb.UsbDevice
import android.media.midi.MidiDeviceInfo

/** A MIDI device found by MidiManager. */
class MidiDeviceHandle(val info: MidiDeviceInfo) {
    /** The vendor and product id of the USB device hosting this MIDI device, or null. */
    fun key(): PortKey? {
        val device = info.properties?.get(MidiDeviceInfo.PROPERTY_USB_DEVICE) as? UsbDevice ?: return null
        return PortKey(device.vendorId, device.productId)
    }
}
