/*
 * Holds an owner, a captured value and a kind. When called, it runs the connection-screen action
 * that kind names, casting owner and value to the types that action needs, so a mismatched owner
 * or value throws ClassCastException. The connecting kinds start their work through
 * coordinator.launchJob and return without waiting for it to finish.
 */
package unnamed

import androidx.compose.runtime.MutableState

/**
 * The connection screen's actions that carry a value: 11 connects to a chosen instrument or USB device, 12 opens
 * the details panel's dialog, 13 connects to the USB device waiting for permission (which asks for it).
 */
class ValueAction(private val owner: Any?, private val value: Any?, private val kind: Int) : Function0Bridge {
    override fun a(): Any? {
        when (kind) {
            11 -> {
                val coordinator = (owner as InstrumentViewModel).coordinator
                when (val choice = value as DeviceChoice) {
                    is DiscoveredChoice -> coordinator.launchJob(null) { coordinator.selectAndConnect(choice.instrument) }
                    is UsbChoice -> coordinator.launchJob(null) { coordinator.connectDevice(choice.entry) }
                }
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (value as MutableState<Boolean>).value = true
            }
            13 -> {
                val coordinator = (owner as InstrumentViewModel).coordinator
                val entry = (value as UsbPendingStatus).entry
                coordinator.launchJob(null) { coordinator.connectDevice(entry) }
            }
            else -> throw IllegalArgumentException("No connection screen action of kind $kind")
        }
        return Unit
    }
}
