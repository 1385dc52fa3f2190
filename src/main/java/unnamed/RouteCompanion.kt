/*
 * Hands out the serializer as a fixed object, so every call returns the same RouteSerializer
 * instance.
 */
package unnamed

import kotlinx.serialization.KSerializer

/** Bridges the generated companion of the `@Serializable` [LicenseTextRoute]: it hands out [RouteSerializer]. */
class RouteCompanion {
    fun serializer(): KSerializer<LicenseTextRoute> = RouteSerializer
}
