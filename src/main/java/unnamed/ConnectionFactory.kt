/*
 * A fun interface, so a lambda taking the model and the open channel can implement it.
 */
package unnamed

/** Builds the connection for a catalog model over a channel opened by [PortDiscovery]. */
fun interface ConnectionFactory {
    fun create(profile: CatalogModel, channel: DeviceSession): InstrumentConnection
}
