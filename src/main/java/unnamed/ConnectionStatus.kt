/*
 * A closed set of states that the connection screen renders, from idle and searching through
 * connecting and connected to the failure and choice cases. Because the base is sealed, a when
 * over it can cover every case.
 */
package unnamed

/** What the connection coordinator is doing, as shown by the connection screen. */
sealed class ConnectionStatus

/**
 * The cases that carry no data are objects, so a comparison with IdleStatus or SearchingStatus is
 * a comparison of identity.
 */
object IdleStatus : ConnectionStatus()

object SearchingStatus : ConnectionStatus()

data class ConnectingStatus(val name: String, val transportType: PortType) : ConnectionStatus()

/** USB permission for [name] was denied. */
data class ConnectFailedStatus(val name: String) : ConnectionStatus()

data class ConnectedStatus(val connection: InstrumentConnection) : ConnectionStatus()

/** Connected, but [serial] is not the serial number of the instrument expected here. */
data class UnverifiedStatus(val connection: InstrumentConnection, val serial: String) : ConnectionStatus()

/** The connected instrument [name] was unplugged; [key] is its [deviceKeyOf] key. */
data class DetachedStatus(val name: String, val key: String) : ConnectionStatus()

/** [notice] explains why an attached device was not connected, when there is a reason. */
data class DeviceChoiceStatus(val choices: List<DeviceChoice>, val notice: String? = null) : ConnectionStatus()

data class UsbPendingStatus(val entry: AttachedUsbDevice) : ConnectionStatus()

data class ErrorStatus(val message: String) : ConnectionStatus()

/**
 * An error with an optional details text and a list of options, where ErrorStatus holds only a
 * message.
 */
data class DetailedErrorStatus(val message: String, val details: String?, val options: List<String>) : ConnectionStatus()

/** Nothing is attached; [labels] names the supported instruments. */
data class NoInstrumentsStatus(val labels: List<String>) : ConnectionStatus()
