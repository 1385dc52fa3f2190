/*
 * Holds the results of an Axe-Fx III check in a serializable class. Its step map, which takes any
 * key and value type, is written by a custom serializer as a map of strings.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** The Axe-Fx III device report as it is shared (JSON); steps holds the failed steps by name. */
@Serializable
data class AxeFx3Report(
    val connection: ReportConnection,
    val firmware: String?,
    val capabilities: String?,
    val features: List<Int>?,
    val presetCount: Int,
    val whoIsThere: String?,
    val loadedPreset: Int?,
    val hasLoadedPreset: Boolean,
    val namedCount: Int,
    val emptyCount: Int,
    val blankNames: Int,
    val trailingGarbage: Int,
    val timings: List<DumpReadTiming>,
    val identicalReads: Boolean,
    @Serializable(with = Steps::class)
    val steps: Map<Any?, Any?>,
) {
    /** Writes the step map with its keys and values as text. */
    object Steps : KSerializer<Map<Any?, Any?>> {
        /**
         * Both keys and values go through the string serializer, so every entry is converted to
         * text before encoding.
         */
        private val map = MapSerializer(String.serializer(), String.serializer())

        /**
         * Reusing the string map's descriptor makes the field appear as an ordinary JSON object of
         * strings.
         */
        override val descriptor = map.descriptor

        /**
         * Each key and value goes through toString, so a null becomes "null". Two keys with the
         * same text keep only the later value.
         */
        override fun serialize(encoder: Encoder, value: Map<Any?, Any?>) =
            map.serialize(encoder, value.entries.associate { it.key.toString() to it.value.toString() })

        /**
         * Reading back gives strings only, not the original key and value types; the LinkedHashMap
         * keeps the entries in the order they were read.
         */
        override fun deserialize(decoder: Decoder): Map<Any?, Any?> = LinkedHashMap<Any?, Any?>(map.deserialize(decoder))
    }
}
