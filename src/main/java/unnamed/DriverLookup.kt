package unnamed

/** Finds the catalog model whose USB driver serves a vendor. */
object DriverLookup {
    /** The first model matched over USB with [vendorId], or null if no model serves that vendor. */
    fun driverFor(vendorId: Int, models: List<CatalogModel>): CatalogModel? =
        models.firstOrNull { (it.descriptor as? UsbPortDescriptor)?.vendorId == vendorId }
}
