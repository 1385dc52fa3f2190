/*
 * Writes and reads LicenseTextRoute as a structure with one string element. serialize emits the
 * asset at index 0. deserialize loops over element indices until the decoder reports done,
 * recording the fields it saw in a bit mask. The descriptor is built once and shared by both
 * directions and by descriptor().
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Bridges the generated `$serializer` of [LicenseTextRoute] (a Java class the serialization plugin does not
 * see): one required String element, `asset`. Its serial name follows the other routes.
 */
object RouteSerializer : KSerializer<LicenseTextRoute> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("de.evdanex.software.patchpilot.ui.LicenseTextRoute") {
            element<String>("asset")
        }

    /** The name LicenseTextRoute calls the descriptor by. */
    fun descriptor(): SerialDescriptor = descriptor

    override fun serialize(encoder: Encoder, value: LicenseTextRoute) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.asset)
        }
    }

    override fun deserialize(decoder: Decoder): LicenseTextRoute = decoder.decodeStructure(descriptor) {
        var asset: String? = null
        var seen = 0
        while (true) {
            // Indices arrive in whatever order the format yields them; a repeated index 0
            // overwrites asset and leaves the bit set.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    asset = decodeStringElement(descriptor, 0)
                    // Bit 0 marks asset as seen; if the decoder returns DECODE_DONE without ever
                    // giving index 0, the mask stays 0 and asset stays null.
                    seen = seen or 1
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw IllegalArgumentException("Unknown element index $index")
            }
        }
        // The seen-fields constructor fails when asset is missing.
        LicenseTextRoute(asset, seen)
    }
}
