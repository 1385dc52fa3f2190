/*
 * Builds the serializer for one of DeviceProbe's collection fields each time it is invoked. Kinds
 * 0, 1 and 4 share the string-to-string map shape, 2 and 5 are string lists, 3 is a map of string
 * lists, and any other kind throws.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The lazily built serializers of DeviceProbe's map and list fields, picked by [kind]: 0 failures
 * (step to message), 1 commandTargets, 2 rootCategories, 3 categoryChildren (category to its children),
 * 4 categoryChildHex, 5 storageAreas.
 */
class DeviceProbeFieldSerializer(@JvmField val kind: Byte) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> {
        val string = String.serializer()
        return when (kind.toInt()) {
            0, 1, 4 -> MapSerializer(string, string)
            2, 5 -> ListSerializer(string)
            3 -> MapSerializer(string, ListSerializer(string))
            else -> throw IllegalArgumentException("DeviceProbeFieldSerializer kind $kind")
        }
    }
}
