/*
 * Writes and reads DeviceProbe as a structure of fifteen named elements. names, optional and child
 * must keep the index order of DeviceProbe's constructor and childSerializers. Writing leaves out
 * optional fields at their defaults unless the format asks for defaults. Reading records each
 * index it sees as a bit in a mask handed to DeviceProbe's constructor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The generated `$serializer` of [DeviceProbe] (a Java class the serialization plugin does not see). Fields in
 * constructor order; failures and the two derived counts are optional, the rest required (mask 20478).
 */
@Suppress("UNCHECKED_CAST")
object DeviceProbeSerializer : KSerializer<DeviceProbe> {
    private val names = listOf(
        "failures", "firmwareVersion", "usbVendorId", "usbProductId", "profileName", "commandTargets",
        "capabilityQueryHex", "rootCategories", "rootCategoryListHex", "rootCategoryTrailerLen", "categoryChildren",
        "categoryChildHex", "derivedBankCount", "derivedSlotsPerBank", "storageAreas",
    )

    /**
     * Indices 0, 12 and 13 are failures, derivedBankCount and derivedSlotsPerBank. Their bits are
     * clear in the required mask: 32767 (all fifteen bits) minus 1, 4096 and 8192 leaves 20478.
     */
    private val optional = setOf(0, 12, 13)

    private val nullableInt = Int.serializer().nullable

    private fun child(index: Int): KSerializer<Any?> = when (index) {
        // rootCategoryTrailerLen and the two derived counts are nullable ints. Any other index
        // without an entry in childSerializers falls back to a plain string serializer.
        9, 12, 13 -> nullableInt
        else -> DeviceProbe.childSerializers[index]?.value ?: String.serializer()
    } as KSerializer<Any?>

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("DeviceProbe") {
        for (index in names.indices) {
            element(names[index], child(index).descriptor, isOptional = index in optional)
        }
    }

    override fun serialize(encoder: Encoder, value: DeviceProbe) {
        val fields = arrayOf<Any?>(
            value.failures, value.firmwareVersion, value.usbVendorId, value.usbProductId, value.profileName,
            value.commandTargets, value.capabilityQueryHex, value.rootCategories, value.rootCategoryListHex,
            value.rootCategoryTrailerLen, value.categoryChildren, value.categoryChildHex, value.derivedBankCount,
            value.derivedSlotsPerBank, value.storageAreas,
        )
        encoder.encodeStructure(descriptor) {
            for (index in fields.indices) {
                val field = fields[index]
                // Optional fields at their default (no failures, no derived count) are left out.
                val atDefault = when (index) {
                    // Only an empty failures map counts as the default; a map with entries is
                    // always written.
                    0 -> field == emptyMap<Any?, Any?>()
                    12, 13 -> field == null
                    else -> false
                }
                // shouldEncodeElementDefault lets a format that is set to encode defaults keep
                // these fields.
                if (atDefault && !shouldEncodeElementDefault(descriptor, index)) continue
                when (val serializer = child(index)) {
                    // This match works because String.serializer() is one shared object, so plain
                    // string fields take encodeStringElement.
                    String.serializer() -> encodeStringElement(descriptor, index, field as String)
                    else -> encodeSerializableElement(descriptor, index, serializer, field)
                }
            }
        }
    }

    override fun deserialize(decoder: Decoder): DeviceProbe = decoder.decodeStructure(descriptor) {
        val fields = arrayOfNulls<Any?>(names.size)
        var seen = 0
        while (true) {
            val index = decodeElementIndex(descriptor)
            // Elements can arrive in any order; DECODE_DONE ends the loop.
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index !in names.indices) throw IllegalArgumentException("Unknown element index $index")
            // The slot's earlier value is passed as the previous value, so a repeated element is
            // decoded together with what was read before.
            fields[index] = decodeSerializableElement(descriptor, index, child(index), fields[index])
            // Bit index marks the field as present: reading firmwareVersion (1) and profileName
            // (4) sets seen to 0b10010, which is 18.
            seen = seen or (1 shl index)
        }
        // The seen-fields constructor fails when a required field is missing.
        DeviceProbe(
            seen, fields[0] as Map<*, *>?, fields[1] as String?, fields[2] as String?, fields[3] as String?,
            fields[4] as String?, fields[5] as Map<*, *>?, fields[6] as String?, fields[7] as List<*>?,
            fields[8] as String?, fields[9] as Int?, fields[10] as Map<*, *>?, fields[11] as Map<*, *>?,
            fields[12] as Int?, fields[13] as Int?, fields[14] as List<*>?,
        )
    }
}
