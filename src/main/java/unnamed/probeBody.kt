/*
 * Sends a probe and waits for a matching SysEx reply, with the reply listener started before the
 * send.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * Sends [payload] on [port] and suspends until a SysEx reply starting with the descriptor's reply
 * prefix arrives; "??" in the prefix matches any byte (such as an identity reply's device id). A
 * message equal to [payload] is the port echoing the request and does not count. The caller
 * bounds the wait.
 */
suspend fun probeBody(
    port: MidiPortHandle,
    descriptor: MidiPortDescriptor,
    buffer: SysExBuffer,
    payload: ByteArray,
): Boolean = coroutineScope {
    // Each two-character chunk becomes the first byte encodePayload returns for it, or null for
    // "??". "F0 7E ?? 06" gives four entries, and the third matches any byte.
    val prefix = descriptor.replyPrefix.filterNot { it.isWhitespace() }.chunked(2)
        .map { if (it == "??") null else AsyncRunner.encodePayload(it)[0] }
    // Started undispatched so the reply collector is listening before the request goes out.
    val reply = async(start = CoroutineStart.UNDISPATCHED) {
        // first stops collecting at the first chunk whose buffered messages match. If incoming
        // ends without a match, first throws NoSuchElementException.
        port.incoming.first { chunk ->
            buffer.append(chunk).any { message ->
                message.size >= prefix.size &&
                    prefix.indices.all { prefix[it] == null || message[it] == prefix[it] } &&
                    !message.contentEquals(payload)
            }
        }
    }
    port.send(payload)
    reply.await()
    // The result is always true; a probe that never gets a reply suspends instead of returning.
    true
}
