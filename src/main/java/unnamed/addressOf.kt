package unnamed

import android.hardware.usb.UsbDevice

/** Where [h] was found: its USB device path, or its MIDI device id and port index. */
fun addressOf(h: DiscoveredInstrument): String =
    when (val handle = h.handle) {
        is UsbDevice -> "usb:${handle.deviceName}"
        is MidiDeviceHandle -> {
            val portIndex = (h.profile.descriptor as? MidiPortDescriptor)?.portIndex ?: 0
            "midi:${handle.info.id}:$portIndex"
        }
        else -> h.id
    }
