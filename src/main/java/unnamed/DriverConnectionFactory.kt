/*
 * Builds an instrument connection for a USB device whose driver model was already chosen, by
 * handing the model and the opened interface to the family that lists the model.
 */
package unnamed

/**
 * A view-model collaborator chosen by [kind]. Kind 8 builds the connection to a USB device opened
 * through the vendor driver [DriverLookup] found: the driver's family gets the opened interface as
 * its channel (the Motif XS family wraps it in a [UsbMidiBulkTransport] on the catalog's MIDI
 * cable).
 */
class DriverConnectionFactory(private val kind: Int) : UsbConnectionFactory {

    /**
     * The attached device argument is not used.
     */
    override fun create(driver: CatalogModel, usbInterface: UsbInterfaceHandle, device: AttachedUsbDevice): InstrumentConnection =
        when (kind) {
            8 -> {
                // Throws if no FamilyCatalog has been constructed yet, because the family lookup
                // needs an Application to read catalog assets.
                val application = FamilyCatalog.current
                    ?: throw IllegalStateException("The instrument catalog has not been loaded yet.")
                FamilyConnectionFactory.connect(application, driver, usbInterface)
            }
            else -> throw IllegalStateException("DriverConnectionFactory kind $kind is not a USB connection factory")
        }
}
