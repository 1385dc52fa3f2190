/*
 * serializer() always returns the single DeviceProbeSerializer object and never a new instance.
 */
package unnamed

import kotlinx.serialization.KSerializer

/** The generated companion of the `@Serializable` [DeviceProbe]: it hands out [DeviceProbeSerializer]. */
class DeviceProbeCompanion {
    fun serializer(): KSerializer<DeviceProbe> = DeviceProbeSerializer
}
