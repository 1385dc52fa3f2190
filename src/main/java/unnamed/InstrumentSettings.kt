package unnamed

import kotlinx.serialization.Serializable

/**
 * A Pro 800 model as its catalog entry describes it: [bankCount] banks of [bankSize] programs,
 * labelled by [codec] (a format of bank and slot, "%d%02d" gives "105" for bank 1, slot 5), and
 * the firmware versions this app was tested with.
 */
@Serializable
data class InstrumentSettings(
    val bankCount: Int = 4,
    val bankSize: Int = 100,
    val codec: String = "%d%02d",
    val supportedFirmwareVersions: Set<String> = emptySet(),
)
