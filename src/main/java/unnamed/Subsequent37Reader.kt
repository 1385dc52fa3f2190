/*
 * Runs a read-only diagnostic on a Subsequent 37 and returns its findings as JSON. run first makes
 * sure the instrument is open, then times ping, identity and settings steps through one
 * TimedSteps. It decodes the settings reply into 16-bit values, and only when that works does it
 * read the preset those values select, twice. The raw hex, decoded fields and per-read timings go
 * into a Subsequent37Report, which is encoded with ReportJson and returned together with the step
 * timings.
 */
package unnamed

import kotlin.time.TimeSource
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString

class Subsequent37Reader(
    val instrument: Subsequent37Instrument,
    val session: TimeSource
) : Diagnostic {
    override val deviceName: String
        get() = "moog_subsequent37"

    override val description: String
        get() = "Reads the Subsequent 37's firmware version and MIDI settings, times two reads " +
                "of the selected preset, and shares that as JSON. Nothing is written to the " +
                "instrument or selected on it, and no preset's name or sound is included."

    override suspend fun run(progress: ((String) -> Unit)?): DiagnosticResult {
        instrument.ensureOpen()
        val steps = TimedSteps()
        progress?.invoke("Reading device identity...")
        val pingResponse = steps.step("ping", "", ReaderStep(this, 3)) as String
        val identityResponse = steps.step("identity", null, ReaderStep(this, 1)) as ByteArray?
        progress?.invoke("Reading settings...")
        val midiSettingsResponse = steps.step("settings", null, ReaderStep(this, 5)) as ByteArray?
        // the settings block carries 268 big-endian 16-bit values
        val midiSettings = midiSettingsResponse
            ?.takeIf(ProgramCodec::isLongFrame)
            ?.let { ProgramCodec.decodeTriples(it, 23, 268) }
            ?.let { bytes ->
                val values = ArrayList<Int>(268)
                // Joins each byte pair high byte first, so 0x01 followed by 0x02 becomes 258.
                for (i in 0 until 268) {
                    values.add(((bytes[i * 2].toInt() and 0xFF) shl 8) or (bytes[i * 2 + 1].toInt() and 0xFF))
                }
                values
            }
            ?.let(::MidiSettings)
        val program1Data: List<PresetReadResult>
        progress?.invoke("Timing preset reads...")
        // A missing or undecodable settings reply skips the preset reads, which leaves
        // presetTimings empty and the protection flag false.
        if (midiSettings == null) {
            program1Data = emptyList()
        } else {
            val presetIndex = midiSettings.values[2]
            // mapNotNull drops null step results, so zero, one or two reads remain.
            program1Data = (1..2).mapNotNull { pass ->
                steps.step(
                    "programRead[$pass]",
                    null,
                    PresetStep(this, presetIndex, 1)
                ) as PresetReadResult?
            }
        }
        val connection = DeviceIdentity.from(instrument.info())
        val identityHex = identityResponse?.let(Hex::encode) ?: ""
        val firmwareVersion = identityResponse?.let(ProgramCodec::toDottedString)
        val settingsHex = midiSettingsResponse?.let(Hex::encode) ?: ""
        val settingValues = midiSettings?.values ?: emptyList()
        val presetNumber = midiSettings?.let { it.values[2] }
        val midiChannel = midiSettings?.let {
            val channel = it.channel()
            // Channels 0 to 15 are shown as 1 to 16, so a stored 9 becomes "10"; any other value
            // becomes ALL.
            if (channel >= 0 && channel < 16) (it.channel() + 1).toString() else "ALL"
        }
        // Reported one-based, so a stored 0 appears as 1.
        val setting31 = midiSettings?.let { it.values[31] + 1 }
        val presetTimings = program1Data.map(PresetReadResult::timing)
        // two identical reads of the same preset
        val isFactoryWriteProtected =
            program1Data.size == 2 &&
                    program1Data[0]
                        .bytes
                        .contentEquals(
                            program1Data[1].bytes
                        )
        val report = Subsequent37Report(
            connection,
            pingResponse,
            identityHex,
            firmwareVersion,
            settingsHex,
            settingValues,
            presetNumber,
            midiChannel,
            setting31,
            presetTimings,
            isFactoryWriteProtected,
            steps.timings
        )
        val json = ReportJson.a.encodeToString(report)
        return DiagnosticResult(json, steps.timings)
    }

    /**
     * Runs action while holding the instrument's mutex, so it never overlaps other code locked on
     * that same mutex.
     */
    suspend fun <T> withMutex(action: suspend () -> T): T = instrument.mutex.withLock { action() }

    suspend fun readPreset(index: Int): PresetReadResult {
        // The mark is taken just before readRaw and read just after it, so the timing covers only
        // the transport read, not payload extraction.
        val mark = session.markNow()
        val bytes = instrument.transport.readRaw(index)

        val elapsedMillis = mark.elapsedNow().inWholeMilliseconds
        val payload = ProgramCodec.extractPayload(bytes)
        val preset = PresetBytes(payload!!)
        // Records the index, the elapsed milliseconds, the raw reply length and payload bytes 50
        // and 51, each as a value from 0 to 255.
        val timing = PresetReadTiming(
            index,
            elapsedMillis,
            bytes.size,
            preset.bytes[50].toInt() and 255,
            preset.bytes[51].toInt() and 255
        )
        return PresetReadResult(bytes, timing)
    }
}
