/*
 * Implementors keep one SysExBuffer per session, since the buffer carries unfinished messages from
 * chunk to chunk; bytesReceived is the only writable member.
 */
package unnamed

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The receiving side of a SysEx exchange as EventRouter kind 8 feeds it: raw bytes are counted in
 * [bytesReceived], split into whole messages by [parser] and emitted to [sink].
 */
interface SysExSession {
    var bytesReceived: Long
    val parser: SysExBuffer
    val sink: MutableSharedFlow<ByteArray>
}
