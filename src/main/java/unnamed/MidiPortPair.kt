/*
 * Joins one device's input and output ports into a MidiPortHandle. Android's receiver callback
 * copies each arriving chunk into a shared flow that readers collect as incoming. send splits
 * outgoing bytes to fit the port and runs on the IO dispatcher. The open flag, shared by send,
 * isOpen and close, makes close run only once, and the device closes last.
 */
package unnamed

import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiInputPort
import android.media.midi.MidiOutputPort
import android.media.midi.MidiReceiver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext

/**
 * An open MIDI port pair of one device, as TaggedHolder.openPort returns it: bytes go out through
 * [input] (host to device) and come in through [output] (device to host).
 */
class MidiPortPair(
    @JvmField val device: MidiDevice,
    @JvmField val index: Int,
    @JvmField val input: MidiInputPort,
    @JvmField val output: MidiOutputPort,
) : MidiPortHandle {

    // No replay: a reader sees what arrives after it subscribed, as with the USB transport.
    private val received = MutableSharedFlow<ByteArray>(0, 8192, BufferOverflow.DROP_OLDEST)

    /**
     * Volatile because close and send can run on different threads.
     */
    @Volatile
    private var open = true

    private val receiver = object : MidiReceiver() {
        override fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
            // tryEmit never suspends. With no subscribers the chunk is discarded; with slow
            // subscribers, once 8192 chunks are buffered the oldest is dropped, so tryEmit always
            // succeeds.
            received.tryEmit(msg.copyOfRange(offset, offset + count))
        }
    }

    init {
        // Connecting in init means chunks flow as soon as the pair exists; chunks that arrive
        // before anyone collects are lost.
        output.connect(receiver)
    }

    override val incoming: Flow<ByteArray> = received.asSharedFlow()

    override fun isOpen(): Boolean = open

    /**
     * getString returns null when Android lists no serial number for the device.
     */
    override fun serialNumber(): String? = device.info.properties.getString(MidiDeviceInfo.PROPERTY_SERIAL_NUMBER)

    override suspend fun send(bytes: ByteArray) {
        // Throws IllegalStateException after close, before any bytes are written.
        check(open) { "The MIDI port is closed." }
        withContext(Dispatchers.IO) {
            // A port takes at most maxMessageSize bytes per call, so long SysEx goes out in pieces.
            val max = input.maxMessageSize
            var offset = 0
            while (offset < bytes.size) {
                // With a 300-byte message and maxMessageSize 128, the pieces are 128, 128 and 44
                // bytes.
                val count = minOf(max, bytes.size - offset)
                input.send(bytes, offset, count)
                offset += count
            }
        }
    }

    override fun close() {
        if (!open) return
        // Clearing the flag first makes later sends fail their check and later close calls return
        // at once.
        open = false
        // Each step runs even when an earlier one fails, so the device is always closed.
        runCatching { output.disconnect(receiver) }
        runCatching { output.close() }
        runCatching { input.close() }
        // Not wrapped, so a failure here reaches the caller after the ports have been released.
        device.close()
    }
}
