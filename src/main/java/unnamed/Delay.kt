/*
 * Two factory steps for one driver. readModel loads the store's index and decodes its defaults
 * element into the settings type. connect wraps a device session in a SysEx ProtocolSession that
 * shares one scope with its port.
 */
package unnamed

import android.content.Context
import kotlinx.serialization.KSerializer

/** Builds what the Axe-Fx III family's driver needs from its catalog and the opened channel. */
object Delay {
    /** The family's settings: the defaults of [store]'s asset, decoded with [serializer]. */
    @JvmStatic
    fun <T> readModel(store: FilePresetStore<*>, context: Context, serializer: KSerializer<T>): T {
        // The cast needs load to yield a PresetIndex; any other type throws ClassCastException
        // here.
        val index = store.load(context) as PresetIndex
        return store.format.decodeFromJsonElement(serializer, index.defaults)
    }

    /**
     * The SysEx session with [name] over [client]: a MIDI port as it is, a USB interface through
     * its bulk endpoints (cable 0). [what] names the instrument in the error for any other channel.
     */
    @JvmStatic
    fun connect(client: DeviceSession, what: String, name: String, buffer: SysExBuffer): ProtocolSession {
        // The same scope goes to the bulk transport and to the session built from it.
        val scope = MiscUtils.observeDataFlow(name)
        val port = when (client) {
            is MidiPortHandle -> client
            is UsbInterfaceHandle -> UsbMidiBulkTransport(client, 0, scope)
            else -> throw IllegalStateException("$what speaks MIDI SysEx, not ${client.javaClass.simpleName}.")
        }
        return ProtocolSession(port, scope, buffer)
    }
}
