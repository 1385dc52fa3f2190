/*
 * Defines an open MIDI link: callers write with send and collect replies from incoming. Ports that
 * cannot report a serial number, throttling or pending data inherit the defaults: null, false, and
 * a reset that does nothing.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

/** An open MIDI port pair: [send] writes whole SysEx messages, [incoming] carries what arrives. */
interface MidiPortHandle : DeviceSession {
    val incoming: Flow<ByteArray>

    fun isOpen(): Boolean

    /** The serial number Android reports for the instrument behind the port, or null where it gives none. */
    fun serialNumber(): String? = null

    override fun close()

    suspend fun send(bytes: ByteArray)

    /** True when the port is slower than the instrument's own link, so replies take longer. */
    fun isThrottled(): Boolean = false

    /** Drops whatever the port still holds of an unanswered exchange. */
    fun reset() {}
}
