package unnamed

import kotlinx.serialization.Serializable

/** The Subsequent 37 catalog entry's settings. */
@Serializable
data class Subsequent37Config(val supportedFirmwareVersions: Set<String> = setOf("1.2.0"))
