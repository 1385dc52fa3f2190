/*
 * Holds the firmware versions the Subsequent 37 entry accepts. When deserializing, a seen of 1
 * with a decoded set keeps that set, while a seen of 0 or a null set falls back to the one-version
 * default.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/** The Subsequent 37 catalog entry's settings, serialized by [Subsequent37ConfigSerializer]. */
@Serializable(with = Subsequent37ConfigSerializer::class)
class Subsequent37Config(@JvmField val supportedFirmwareVersions: Set<String> = setOf("1.2.0")) {
    /** The deserializing constructor: bit 0 of [seen] tells whether the set was read. */
    constructor(seen: Int, supportedFirmwareVersions: Set<String>?) :
        this(if (seen and 1 != 0 && supportedFirmwareVersions != null) supportedFirmwareVersions else setOf("1.2.0"))

    companion object {
        // Index 0 holds the set serializer for the only element, created on first use.
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>> = arrayOf(lazy { SetSerializer(String.serializer()) })
    }
}
