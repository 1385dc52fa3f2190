package unnamed

import android.content.Context

/** One instrument family: the catalog models it serves and the driver that connects to them. */
interface PresetSource {
    /** The family's driver id, such as "motifxs". */
    fun getId(): String

    /** The family's catalog models, read from its catalog asset. */
    fun getCatalogEntries(context: Context): List<CatalogModel>

    /**
     * Builds the connection to [request]'s instrument over [client], a channel that
     * [PortDiscovery] or the USB path opened. Null when the catalog entry is incomplete.
     */
    fun createDevice(context: Context, request: CatalogModel, client: DeviceSession): InstrumentConnection?
}
