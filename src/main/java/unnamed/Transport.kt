/*
 * Every operation goes through link. Reads use exchange with a filter that picks out the matching
 * reply, while writes and program changes use send, wait messageDelay and then read back to
 * confirm. programs is shared state: readPreset stores each successful read, and writePreset
 * removes the index before sending, so after a write the entry holds whatever was read back.
 * Problems surface as exceptions: NoAnswerException when a read gets no reply,
 * PresetWriteException for damaged or differing data, and ConnectionException when a program
 * change does not show.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The Subsequent 37's SysEx requests over [link]. Requests are 17-byte `F0 04 0C ...` frames
 * ([ProgramCodec.buildPadded]):
 * - `06 00 hi lo`: read preset hi × 128 + lo; the answer is a 756-byte program frame
 *   ([ProgramCodec.extractPayload]) with `hi lo` in bytes 5 and 6.
 * - `06 01`: read the settings; the answer is the 828-byte `07 02` frame ([MidiSettings]).
 * - `06 03`: send every preset as one bulk dump ([BulkDumpReceiver]).
 * A preset is written as a 756-byte program frame with the pair `05 01` and its index in bytes 5
 * and 6; the unit does not answer it, so it is read back. A program change goes to the IN channel
 * as bank select (CC 0 = 0, CC 32 = index shr 7) and program change (index and 0x7F); the unit's
 * selected preset (settings word 2) then shows whether it took it.
 */
class Transport(val link: ProtocolSession, private val messageDelay: Duration) {

    /** The programs last read or written, by preset index. */
    val programs = ConcurrentHashMap<Int, PresetBytes>()

    /** The raw 756-byte answer to a read of preset [index]. */
    suspend fun readRaw(index: Int): ByteArray {
        ProgramCodec.requireByte(index)
        // A null from exchange means no matching reply arrived and becomes NoAnswerException.
        // Worked example: index 200 is sent as 01 48 (200 shr 7 = 1, 200 and 0x7F = 72), and only
        // a 756-byte program frame carrying (1 shl 7) or 72 = 200 is accepted. Messages count
        // presets from 1, so this one reads "preset 201".
        return link.exchange(
            ProgramCodec.buildPadded(*ProgramCodec.READ_PROGRAM_REQUEST, index shr 7, index and 0x7F),
            "reading preset ${index + 1}",
            timeout = Subsequent37Instrument.REPLY_TIMEOUT,
            receiveFilter = { it.size == 756 && isProgramFrame(it) && ((it[5].toInt() shl 7) or it[6].toInt()) == index },
        ) ?: throw NoAnswerException("reading preset ${index + 1}")
    }

    suspend fun readPreset(index: Int): PresetBytes {
        // A reply that extractPayload rejects throws the same exception type as a failed write,
        // and nothing is cached for it.
        val payload = ProgramCodec.extractPayload(readRaw(index))
            ?: throw PresetWriteException("Preset ${index + 1} arrived damaged.", null)
        return PresetBytes(payload).also { programs[index] = it }
    }

    /** Writes [data] into preset [index] and reads it back; [label] names the preset in messages. */
    suspend fun writePreset(index: Int, data: PresetBytes, label: String = "preset ${index + 1}") {
        ProgramCodec.requireByte(index)
        val program = ProgramCodec.withChecksum(data.bytes)
        // The old entry goes first, so a write that fails before the read-back leaves no stale
        // copy; after a mismatch the entry holds the differing data that was read back.
        programs.remove(index)
        link.send(programFrame(ProgramCodec.WRITE_PROGRAM, index, program))
        // The wait separates the write from the read-back request that follows.
        kotlinx.coroutines.delay(messageDelay)
        val stored = readPreset(index)
        // The comparison is with the checksummed bytes, so the read-back must match them byte for
        // byte, checksum included.
        if (!stored.bytes.contentEquals(program)) {
            throw PresetWriteException("Wrote $label, but reading it back gave different data.", null)
        }
    }

    /** Selects preset [program] on [channel]; throws [ConnectionException] if the unit does not show it. */
    suspend fun selectProgram(channel: Int, program: Int, name: String) {
        ProgramCodec.requireByte(program)
        // Out-of-range channels are clamped: 16 becomes 15 and -1 becomes 0. Example: program 200
        // on channel 0 sends B0 00 00, B0 20 01, C0 48.
        val ch = channel.coerceIn(0, 15)
        link.send(
            byteArrayOf(
                (0xB0 or ch).toByte(), 0, 0,
                (0xB0 or ch).toByte(), 32, (program shr 7).toByte(),
                (0xC0 or ch).toByte(), (program and 0x7F).toByte(),
            ),
        )
        kotlinx.coroutines.delay(messageDelay)
        // No settings reply gives null, which never equals program, so that case also throws.
        val selected = requestChannelSettings()?.selectedProgram
        if (selected != program) {
            throw ConnectionException(
                "selecting $name",
                explanation = "The Subsequent 37 did not select $name on MIDI channel ${ch + 1}.",
            )
        }
    }

    /** The firmware version from the Identity Reply, "1.2.0" style, or null if the answer has none. */
    suspend fun requestFirmwareVersion(): String? =
        link.exchange(ProgramCodec.IDENTITY_REQUEST, "reading the firmware version", receiveFilter = ProgramCodec::hasPrefix)
            ?.let(ProgramCodec::toDottedString)

    /** The raw 828-byte settings reply. */
    suspend fun requestSettings(): ByteArray? =
        link.exchange(
            ProgramCodec.buildPadded(*ProgramCodec.SETTINGS_REQUEST),
            "reading the settings",
            timeout = Subsequent37Instrument.REPLY_TIMEOUT,
            receiveFilter = ProgramCodec::isLongFrame,
        )

    /**
     * Null when no settings reply came; otherwise the reply is parsed by MidiSettings.from.
     */
    suspend fun requestChannelSettings(): MidiSettings? = requestSettings()?.let(MidiSettings::from)

    companion object {
        val SYSEX_INTERMESSAGE_DELAY: Duration = 20.milliseconds

        // Any of the four patterns passes, so a read accepts a frame with the write pair as well
        // as the read replies.
        fun isProgramFrame(message: ByteArray): Boolean =
            listOf(ProgramCodec.SEQ_2_7, ProgramCodec.SEQ_4_7, ProgramCodec.SEQ_4_8, ProgramCodec.WRITE_PROGRAM)
                .any { ProgramCodec.matchesPattern(message, *it) }

        /** A 756-byte program frame: header, [pair], the index, 16 zero bytes, 244 triples, F7. */
        fun programFrame(pair: IntArray, index: Int, program: ByteArray): ByteArray {
            // Bytes 7 to 22 are never written and stay zero.
            val frame = ByteArray(756)
            frame[0] = 0xF0.toByte()
            frame[1] = 4
            frame[2] = 12
            frame[3] = pair[0].toByte()
            frame[4] = pair[1].toByte()
            frame[5] = (index shr 7).toByte()
            frame[6] = (index and 0x7F).toByte()
            // The first 488 bytes of program form 244 big-endian words; program must hold at least
            // that many bytes or the indexing throws.
            for (i in 0 until 244) {
                val word = ((program[i * 2].toInt() and 0xFF) shl 8) or (program[i * 2 + 1].toInt() and 0xFF)
                // Worked example: word 0x1234 becomes 41 08 34: its top 4 bits (1) with 0x40 set,
                // then the 6-bit groups 8 and 0x34, so every byte stays below 0x80.
                frame[23 + i * 3] = (0x40 or (word shr 12)).toByte()
                frame[24 + i * 3] = ((word shr 6) and 0x3F).toByte()
                frame[25 + i * 3] = (word and 0x3F).toByte()
            }
            frame[755] = 0xF7.toByte()
            return frame
        }
    }
}
