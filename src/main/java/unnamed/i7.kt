package unnamed

import android.media.midi.MidiDeviceInfo

/**
 * A MIDI device found on this phone, as TaggedHolder.openPort takes it; [a] is its MidiDeviceInfo.
 * PortDiscovery calls the same handle MidiDeviceHandle (field info).
 */
class i7(@JvmField val a: MidiDeviceInfo) {
    val info: MidiDeviceInfo get() = a
}
