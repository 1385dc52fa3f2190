/*
 * A picker entry is either a discovered instrument or an attached USB device with its optional
 * catalog label.
 */
package unnamed

/** An entry of the list the user picks an instrument from. */
sealed class DeviceChoice

data class DiscoveredChoice(val instrument: DiscoveredInstrument) : DeviceChoice()

/** An attached USB device; [label] is the matching catalog model's name, or null if none matches. */
data class UsbChoice(val entry: AttachedUsbDevice, val label: String?) : DeviceChoice()
