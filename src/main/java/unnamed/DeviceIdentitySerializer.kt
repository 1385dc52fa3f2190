package unnamed

import kotlinx.serialization.KSerializer

/** The generated serializer of [DeviceIdentity], by the name the Java serializers use. */
object DeviceIdentitySerializer : KSerializer<DeviceIdentity> by DeviceIdentity.serializer()
