/*
 * Connects MidiManager's asynchronous open callback to a suspended caller. Both branches check
 * isActive, so the continuation resumes at most once. If the caller was cancelled, a failed open
 * is dropped silently, and a device that did open is closed because nothing else will own it.
 */
package unnamed

import android.media.midi.MidiDevice
import android.media.midi.MidiDeviceInfo
import android.media.midi.MidiManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Answers MidiManager.openDevice for TaggedHolder.openPort: resumes with the opened device, or
 * fails when the system could not open it. A device that opens after the caller gave up is closed.
 */
class MidiDeviceOpened(
    private val continuation: CancellableContinuation<MidiDevice>,
    private val info: MidiDeviceInfo,
) : MidiManager.OnDeviceOpenedListener {

    override fun onDeviceOpened(device: MidiDevice?) {
        if (device == null) {
            // Resuming a continuation that is no longer active would throw, so the failure is
            // reported only while someone still waits.
            if (continuation.isActive) {
                continuation.resumeWithException(IllegalStateException("Could not open " + af.M(info) + "."))
            }
            return
        }
        if (continuation.isActive) {
            continuation.resume(device)
        } else {
            device.close()
        }
    }
}
