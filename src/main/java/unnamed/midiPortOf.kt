/*
 * Picks the SysEx channel by session type. A MIDI port passes through unchanged, a raw USB
 * interface is wrapped in a bulk transport, and anything else fails.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The SysEx port of a family's opened channel: the MIDI port itself, or USB-MIDI over the raw interface on the
 * cable the catalog entry names. [family] names the instrument in the error for any other channel.
 */
fun midiPortOf(client: DeviceSession, request: CatalogModel, scope: CoroutineScope, family: String): MidiPortHandle =
    when (client) {
        is MidiPortHandle -> client
        is UsbInterfaceHandle -> {
            // A USB session needs a UsbPortDescriptor that names the cable; otherwise the error
            // names the request id.
            val cable = (request.descriptor as? UsbPortDescriptor)?.midiCable
                ?: throw IllegalStateException("${request.id} is on USB but its catalog entry sets no midiCable.")
            UsbMidiBulkTransport(client, cable, scope)
        }
        else -> throw IllegalStateException("A $family speaks MIDI SysEx, not ${client::class.simpleName}.")
    }
