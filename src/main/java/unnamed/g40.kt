package unnamed

import kotlinx.serialization.KSerializer

/** The generated companion of the `@Serializable` [DeviceProbe]: it hands out [f40]. */
class g40 {
    fun serializer(): KSerializer<DeviceProbe> = f40
}
