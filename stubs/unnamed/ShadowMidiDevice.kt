/*
 * Unlike the framework device, the constructor keeps only the info and ignores the server, manager
 * and tokens; a port reaches the emulated instrument and opens only while the device is unclosed,
 * the instrument is plugged in and the index is within the info's port count, and otherwise comes
 * back null.
 */
package unnamed

import android.media.midi.IMidiDeviceServer
import android.media.midi.IMidiManager
import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiInputPort
import android.media.midi.MidiOutputPort
import android.os.IBinder
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.io.FileDescriptor

/**
 * Stands in for an opened MIDI device of the system's MIDI service: its ports talk to the
 * emulated instrument instead of a device server (see [ShadowMidiInputPort], [ShadowMidiOutputPort]).
 */
@Implements(MidiDevice::class)
class ShadowMidiDevice {
    private lateinit var info: MidiDeviceInfo
    private var instrument: EmulatedInstrument? = null
    private var closed = false

    @Implementation
    protected fun __constructor__(
        info: MidiDeviceInfo,
        server: IMidiDeviceServer?,
        manager: IMidiManager?,
        clientToken: IBinder?,
        deviceToken: IBinder?,
    ) {
        this.info = info
    }

    @Implementation
    protected fun getInfo(): MidiDeviceInfo = info

    @Implementation
    protected fun openInputPort(index: Int): MidiInputPort? {
        val instrument = instrument?.takeIf { !closed && it.pluggedIn && index in 0 until info.inputPortCount } ?: return null
        val port = ReflectionHelpers.callConstructor(MidiInputPort::class.java, *portArguments(index))
        Shadow.extract<ShadowMidiInputPort>(port).instrument = instrument
        return port
    }

    @Implementation
    protected fun openOutputPort(index: Int): MidiOutputPort? {
        val instrument = instrument?.takeIf { !closed && it.pluggedIn && index in 0 until info.outputPortCount } ?: return null
        val port = ReflectionHelpers.callConstructor(MidiOutputPort::class.java, *portArguments(index))
        Shadow.extract<ShadowMidiOutputPort>(port).attach(instrument)
        return port
    }

    @Implementation
    protected fun close() {
        closed = true
    }

    companion object {
        fun open(info: MidiDeviceInfo, instrument: EmulatedInstrument): MidiDevice {
            val device = ReflectionHelpers.callConstructor(
                MidiDevice::class.java,
                from(MidiDeviceInfo::class.java, info),
                from(IMidiDeviceServer::class.java, null),
                from(IMidiManager::class.java, null),
                from(IBinder::class.java, null),
                from(IBinder::class.java, null),
            )
            Shadow.extract<ShadowMidiDevice>(device).instrument = instrument
            return device
        }

        private fun portArguments(index: Int) = arrayOf(
            from(IMidiDeviceServer::class.java, null),
            from(IBinder::class.java, null),
            from(FileDescriptor::class.java, FileDescriptor()),
            from(Int::class.javaPrimitiveType, index),
        )
    }
}
