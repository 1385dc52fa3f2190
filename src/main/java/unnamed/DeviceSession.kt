/*
 * Represents an open instrument channel that families build connections on; close releases it.
 */
package unnamed

/** A channel to an instrument opened by [PortDiscovery]: a [MidiPortHandle] or a USB interface. */
interface DeviceSession {
    fun close()
}
