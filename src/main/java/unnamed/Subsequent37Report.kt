/*
 * Holds one Subsequent 37 diagnostic run: raw replies as hex, the decoded settings, timed preset
 * reads with whether they matched, and failures keyed by text. Building a report directly fills
 * note and reportVersion from their defaults. The deserializing constructor requires every
 * non-nullable reading, note included, and throws SerializationException naming the first one
 * missing; the four nullable readings pass through as null.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The JSON report of [Subsequent37Reader], serialized by [Subsequent37ReportSerializer]. The
 * constructor takes the readings in the order the reader has them; [note] and [reportVersion]
 * come last with their defaults.
 */
@Serializable(with = Subsequent37ReportSerializer::class)
class Subsequent37Report(
    @JvmField val identity: DeviceIdentity,
    @JvmField val pingReplyHex: String,
    @JvmField val identityReplyHex: String,
    @JvmField val identityFirmware: String?,
    @JvmField val settingsReplyHex: String,
    @JvmField val settingsWords: List<Int>,
    @JvmField val selectedProgram: Int?,
    @JvmField val inChannel: String?,
    @JvmField val outChannel: Int?,
    @JvmField val programReads: List<PresetReadTiming>,
    @JvmField val programReadsIdentical: Boolean,
    @JvmField val failures: Map<String, String>,
    @JvmField val note: String = NOTE,
    @JvmField val reportVersion: Int = 1,
) {
    /** The deserializing constructor: bit 0 of [seen] tells whether [reportVersion] was read. */
    constructor(
        seen: Int,
        reportVersion: Int,
        note: String?,
        identity: DeviceIdentity?,
        pingReplyHex: String?,
        identityReplyHex: String?,
        identityFirmware: String?,
        settingsReplyHex: String?,
        settingsWords: List<Int>?,
        selectedProgram: Int?,
        inChannel: String?,
        outChannel: Int?,
        programReads: List<PresetReadTiming>?,
        programReadsIdentical: Boolean,
        failures: Map<String, String>?,
    ) : this(
        identity ?: missing("identity"),
        pingReplyHex ?: missing("pingReplyHex"),
        identityReplyHex ?: missing("identityReplyHex"),
        identityFirmware,
        settingsReplyHex ?: missing("settingsReplyHex"),
        settingsWords ?: missing("settingsWords"),
        selectedProgram,
        inChannel,
        outChannel,
        programReads ?: missing("programReads"),
        programReadsIdentical,
        failures ?: missing("failures"),
        note ?: missing("note"),
        if (seen and 1 != 0) reportVersion else 1,
    )

    companion object {
        // A constant, so every report built in code carries the same note.
        const val NOTE = "Subsequent 37 diagnostic: firmware, MIDI settings and two timed reads of the selected preset; no preset names or sounds."

        /** The serializers of elements 7 (settingsWords), 11 (programReads) and 13 (failures), by element index. */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(14).also {
            it[7] = lazy { ListSerializer(Int.serializer()) }
            it[11] = lazy { ListSerializer(PresetReadTiming.serializer()) }
            it[13] = lazy { MapSerializer(String.serializer(), String.serializer()) }
        }

        // Only the first missing element is named, because arguments are evaluated in order and
        // this throws at the first null.
        private fun missing(element: String): Nothing =
            throw kotlinx.serialization.SerializationException("Field '$element' is required for type Subsequent37Report, but it was missing")
    }
}
