/*
 * Builds an address string such as "midi:7:0" for MIDI device id 7 on port 0. A descriptor that is
 * not a MidiPortDescriptor counts as port 0, and a handle of any other type falls back to the
 * instrument's id.
 */
package unnamed

import android.hardware.usb.UsbDevice

/** Where [instrument] was found: its USB device path, or its MIDI device id and port index. */
fun addressOf(instrument: DiscoveredInstrument): String =
    when (val handle = instrument.handle) {
        is UsbDevice -> "usb:${handle.deviceName}"
        is MidiDeviceHandle -> {
            val portIndex = (instrument.profile.descriptor as? MidiPortDescriptor)?.portIndex ?: 0
            "midi:${handle.info.id}:$portIndex"
        }
        else -> instrument.id
    }
