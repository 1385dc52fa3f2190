package unnamed

import kotlinx.serialization.Serializable

/** How a catalog model is reached: [MidiPortDescriptor] or [UsbPortDescriptor]. */
@Serializable
sealed class PortDescriptor
