package unnamed

import android.util.Log
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Sends one framed request and awaits the reply.
 *
 * [command] is the request sub-op; replies come back as `command + 1`. Replies that
 * belong to other requests are logged and skipped; after more than four of them in a
 * row a [ReplyMismatchException] is thrown.
 */
suspend fun NordDevice.exchange(
    protocol: Byte, version: Int, command: Byte, payload: ByteArray,
): DeviceReply {
    if (pending.isNotEmpty()) {
        Log.w(
            "NordDevice",
            "discarding ${pending.size} unread bytes left over from an earlier exchange" +
                " before sending protocol=$protocol version=$version sub-op=$command",
        )
        // Each exchange starts with an empty pending buffer.
        pending = ByteArray(0)
    }
    // Frame: total length, protocol, version and sub-op as big-endian ints, the payload,
    // then a 16-bit checksum over everything before it.
    val envelope = ByteBuffer.allocate(payload.size + 16).order(ByteOrder.BIG_ENDIAN)
        .putInt(payload.size + 18)
        .putInt(protocol.toInt())
        .putInt(version)
        .putInt(command.toInt())
        .put(payload)
        .array()
    // The checksum covers the whole envelope and is truncated to 16 bits when written.
    val checksum = FrameChecksum.of(envelope.size, envelope)
    val frame = ByteBuffer.allocate(envelope.size + 2).order(ByteOrder.BIG_ENDIAN)
        .put(envelope)
        .putShort(checksum.toShort())
        .array()
    port.send(frame)

    var reply = receiveReply()
    // A reply to an earlier request may still arrive while waiting for this one; such
    // stale replies are skipped.
    var mismatches = 0
    // command + 1 is Int arithmetic, so a command of 127 expects sub-op 128, not a wrapped
    // negative byte.
    while (reply.protocol != protocol.toInt() || reply.subOp != command + 1) {
        // Up to four stale replies are skipped; the fifth mismatch in a row throws.
        if (++mismatches > 4) {
            throw ReplyMismatchException(
                "the instrument answered protocol=$protocol sub-op=$command with a reply " +
                    "for protocol=${reply.protocol} sub-op=${reply.subOp} $mismatches times " +
                    "in a row; its replies are out of step with this session's requests",
                null,
            )
        }
        Log.w(
            "NordDevice",
            "discarding a stale reply (protocol=${reply.protocol} sub-op=${reply.subOp}, " +
                "${reply.payload.size} bytes) while waiting for the answer to " +
                "protocol=$protocol sub-op=$command",
        )
        reply = receiveReply()
    }
    return reply
}
