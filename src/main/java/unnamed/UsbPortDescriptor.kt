package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A model matched by USB vendor and product id, opened on an interface; SysEx goes on [midiCable]. */
@Serializable
@SerialName("usb")
data class UsbPortDescriptor(
    val vendorId: Int,
    val productId: Int,
    val interfaceNumber: Int = 0,
    val settingIndex: Int = 0,
    val midiCable: Int? = null,
) : PortDescriptor() {
    val usbId: PortKey
        get() = PortKey(vendorId, productId)
}
