/*
 * Joins the non-blank manufacturer and product names with a space. With neither, it formats the
 * ids as four hex digits: vendor 4660, product 171 gives "USB device 1234:00ab".
 */
package unnamed

import android.hardware.usb.UsbDevice

/** A readable name for a USB device: manufacturer and product, else its vendor and product id. */
fun displayNameOf(device: UsbDevice): String {
    val parts = listOfNotNull(device.manufacturerName, device.productName).filter { it.isNotBlank() }
    return if (parts.isNotEmpty()) {
        parts.joinToString(" ")
    } else {
        "USB device %04x:%04x".format(device.vendorId, device.productId)
    }
}
