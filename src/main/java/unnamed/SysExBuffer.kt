/*
 * append is the only mutator. It walks each byte through a when whose branch order matters, and
 * current, inMessage and overLong carry an unfinished message from one call to the next, so a
 * message may be split across any number of chunks. An oversized message keeps inMessage set with
 * an emptied buffer, so its remaining bytes are swallowed until F7 or a status byte ends it.
 */
package unnamed

import java.io.ByteArrayOutputStream

/**
 * Reassembles F0..F7 SysEx messages from chunks as they arrive. A message longer than [limit]
 * bytes is dropped whole and counted in [dropped]. Bytes outside a message and real-time bytes
 * (F8..FF) inside one are skipped; a status byte other than F7 inside a message cuts it off.
 */
class SysExBuffer(private val limit: Int = 8192) {
    private val current = ByteArrayOutputStream()
    private var inMessage = false
    private var overLong = false

    /**
     * Only oversized messages that reach their F7 are counted; one cut off by another status byte
     * or by a new F0 is lost without counting.
     */
    var dropped: Int = 0
        private set

    /** Counts the messages begun, so a watcher can tell when another message replaced one. */
    var messageId: Long = 0
        private set

    /** Whether a message is being assembled; [length] and [data] show what has arrived of it. */
    val open: Boolean
        get() = inMessage

    val length: Int
        get() = current.size()

    /**
     * Each read makes a fresh copy of the bytes gathered so far.
     */
    val data: ByteArray
        get() = current.toByteArray()

    /** Adds [bytes] and returns the messages they complete, in order. */
    fun append(bytes: ByteArray): List<ByteArray> {
        val messages = ArrayList<ByteArray>()
        for (b in bytes) {
            val value = b.toInt() and 0xFF
            when {
                // F0 is tested first, so it restarts assembly even in the middle of a message,
                // discarding the unfinished one.
                value == 0xF0 -> {
                    messageId++
                    current.reset()
                    current.write(value)
                    inMessage = true
                    overLong = false
                }
                !inMessage -> {}
                value >= 0xF8 -> {}
                value == 0xF7 -> {
                    if (overLong) {
                        dropped++
                    } else {
                        current.write(value)
                        messages.add(current.toByteArray())
                    }
                    current.reset()
                    inMessage = false
                }
                // The status bytes that reach here, 80..EF and F1..F6, end the message with no
                // count and no output.
                value >= 0x80 -> {
                    current.reset()
                    inMessage = false
                }
                overLong -> {}
                // Worked example: with limit 8192 a data byte is written only while the buffer
                // holds at most 8190 bytes, so a kept message, F0 and F7 included, is at most 8192
                // bytes. The next byte sets overLong and discards what was gathered.
                current.size() + 1 >= limit -> {
                    // Room is kept for the closing F7.
                    overLong = true
                    current.reset()
                }
                else -> current.write(value)
            }
        }
        return messages
    }
}
