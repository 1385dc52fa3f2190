/*
 * Answers reach receivers at once on the instrument's thread, not from a reader thread, and carry
 * no sender timestamp.
 */
package unnamed

import android.media.midi.IMidiDeviceServer
import android.media.midi.MidiOutputPort
import android.media.midi.MidiReceiver
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileDescriptor
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for the pipe of a MIDI output port: what the emulated instrument answers goes to the
 * receivers the app connected.
 */
@Implements(MidiOutputPort::class)
class ShadowMidiOutputPort {
    private val receivers = CopyOnWriteArrayList<MidiReceiver>()
    private var instrument: EmulatedInstrument? = null
    private val deliver: (ByteArray) -> Unit = { bytes -> receivers.forEach { it.send(bytes, 0, bytes.size) } }

    @Implementation
    protected fun __constructor__(server: IMidiDeviceServer?, token: IBinder?, fd: FileDescriptor?, portNumber: Int) {
    }

    fun attach(instrument: EmulatedInstrument) {
        this.instrument = instrument
        instrument.output = deliver
    }

    @Implementation
    protected fun onConnect(receiver: MidiReceiver) {
        receivers.add(receiver)
    }

    @Implementation
    protected fun onDisconnect(receiver: MidiReceiver) {
        receivers.remove(receiver)
    }

    @Implementation
    protected fun close() {
        receivers.clear()
        instrument?.let { if (it.output === deliver) it.output = null }
    }
}
