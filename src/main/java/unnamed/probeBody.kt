package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * Sends [payload] on [port] and suspends until a SysEx reply starting with the descriptor's reply
 * prefix arrives. A message equal to [payload] is the port echoing the request and does not count.
 * The caller bounds the wait.
 */
suspend fun probeBody(
    port: MidiPortHandle,
    descriptor: MidiPortDescriptor,
    buffer: SysExBuffer,
    payload: ByteArray,
): Boolean = coroutineScope {
    val prefix = AsyncRunner.encodePayload(descriptor.replyPrefix)
    // Started undispatched so the reply collector is listening before the request goes out.
    val reply = async(start = CoroutineStart.UNDISPATCHED) {
        port.incoming.first { chunk ->
            buffer.append(chunk).any { message ->
                message.size >= prefix.size &&
                    prefix.indices.all { message[it] == prefix[it] } &&
                    !message.contentEquals(payload)
            }
        }
    }
    port.send(payload)
    reply.await()
    true
}
