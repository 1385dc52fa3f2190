/*
 * Sends ignore the timestamp; closed or unplugged ports throw IOException.
 */
package unnamed

import android.media.midi.MidiInputPort
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException

/** Stands in for the pipe of a MIDI input port: what the app sends goes to the emulated instrument. */
@Implements(MidiInputPort::class)
class ShadowMidiInputPort {
    var instrument: EmulatedInstrument? = null
    private var closed = false

    @Implementation
    protected fun onSend(msg: ByteArray, offset: Int, count: Int, timestamp: Long) {
        val target = instrument
        if (closed || target == null || !target.pluggedIn) throw IOException("The MIDI device is gone.")
        target.receive(msg, offset, count)
    }

    @Implementation
    protected fun close() {
        closed = true
    }
}
