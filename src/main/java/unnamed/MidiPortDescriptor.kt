package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A model identified over MIDI: [payload] (hex) is sent on port [portIndex], and a SysEx reply
 * starting with [replyPrefix] (hex) identifies the model. [usbDescriptor] limits the probe to ports
 * of that USB device; [portKey] is the device the model is expected on.
 */
@Serializable
@SerialName("midi")
data class MidiPortDescriptor(
    val payload: String,
    val replyPrefix: String,
    val portIndex: Int = 0,
    val usbDescriptor: PortKey? = null,
    val portKey: PortKey? = null,
) : PortDescriptor()
