/*
 * Wraps a port and delegates every member to it except isThrottled, which always answers true.
 */
package unnamed

/**
 * A port found on another device than the one its model expects (e.g. a MIDI interface cabled to
 * the instrument), so exchanges on it are paced as throttled.
 */
class GuardedPortHandle(val port: MidiPortHandle) : MidiPortHandle by port {
    override fun isThrottled(): Boolean = true
}
