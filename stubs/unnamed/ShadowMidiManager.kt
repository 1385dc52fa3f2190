/*
 * Every device here counts as byte-stream, so getDevicesForTransport gives an empty set for
 * universal MIDI packets, where the system lists the devices that speak them.
 */
package unnamed

import android.app.Application
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import android.os.Handler
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stands in for Android's MIDI service, which Robolectric lacks: a shadow of MidiManager that lists
 * the emulated instruments plugged in through [plugIn] as USB MIDI devices and opens them as
 * [ShadowMidiDevice]s, answering on the caller's Handler as the system does. The "midi" service
 * itself is published by [ShadowMidiServiceManager]. What is plugged in belongs to the running
 * test's application, so each test starts with nothing plugged in.
 */
@Implements(MidiManager::class)
class ShadowMidiManager {

    @Implementation
    protected fun getDevices(): Array<MidiDeviceInfo> = plugged().map { it.first }.toTypedArray()

    @Implementation
    protected fun getDevicesForTransport(transport: Int): Set<MidiDeviceInfo> =
        if (transport == MidiManager.TRANSPORT_MIDI_BYTE_STREAM) getDevices().toSet() else emptySet()

    @Implementation
    protected fun openDevice(info: MidiDeviceInfo, listener: MidiManager.OnDeviceOpenedListener, handler: Handler?) {
        val instrument = plugged().firstOrNull { it.first.id == info.id }?.second
        val device = instrument?.let { ShadowMidiDevice.open(info, it) }
        val answer = Runnable { listener.onDeviceOpened(device) }
        if (handler != null) handler.post(answer) else answer.run()
    }

    companion object {
        private val byApplication = WeakHashMap<Application, MutableList<Pair<MidiDeviceInfo, EmulatedInstrument>>>()
        private var lastId = 0

        private fun plugged(): MutableList<Pair<MidiDeviceInfo, EmulatedInstrument>> = synchronized(byApplication) {
            byApplication.getOrPut(RuntimeEnvironment.getApplication()) { CopyOnWriteArrayList() }
        }

        fun plugIn(instrument: EmulatedInstrument) {
            plugged().add(instrument.midiInfo(++lastId) to instrument)
        }

        fun unplug(instrument: EmulatedInstrument) {
            plugged().removeAll { it.second === instrument }
        }
    }
}
