/*
 * Formats vendor and product id as four lowercase hex digits each. For example, vendor 0x1234,
 * product 0x5678 and product name Synth give "usb:1234:5678:Synth".
 */
package unnamed

import android.hardware.usb.UsbDevice

/**
 * A key that stays the same when the device is unplugged and plugged back in: vendor and product
 * id, and the product name when the device reports one.
 */
fun deviceKeyOf(device: UsbDevice): String {
    val key = "usb:%04x:%04x".format(device.vendorId, device.productId)
    val name = device.productName
    return if (name.isNullOrBlank()) key else "$key:$name"
}
