/*
 * A target is either a discovered instrument, kept in full, or the single UsbTarget marker for the
 * vendor-driver path.
 */
package unnamed

/** What the last connection attempt went to, so it can be retried. */
sealed class ConnectionTarget

data class DiscoveredTarget(val instrument: DiscoveredInstrument) : ConnectionTarget()

/** An attached USB device opened through a vendor driver. */
object UsbTarget : ConnectionTarget()
