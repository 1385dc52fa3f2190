/*
 * One function that turns a catalog model, a claimed USB interface and its attached device into an
 * instrument connection.
 */
package unnamed

/** Builds the connection for a USB device opened through a vendor driver found by [DriverLookup]. */
fun interface UsbConnectionFactory {
    fun create(driver: CatalogModel, usbInterface: UsbInterfaceHandle, device: AttachedUsbDevice): InstrumentConnection
}
