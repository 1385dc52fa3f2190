package unnamed

/**
 * A catalog model found on a MIDI port or a USB device. [id] is the device key ([deviceKeyOf] for
 * USB-hosted ports), [handle] a [MidiDeviceHandle] or a UsbDevice, and [mismatch] names the device
 * when it is not the one the model expects.
 */
data class DiscoveredInstrument(
    val profile: CatalogModel,
    val name: String,
    val transportType: PortType,
    val id: String,
    val handle: Any,
    val mismatch: String?,
)
