package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The Motif XS settings of a catalog entry (or of the family defaults in yamaha_motif_xs.json): its
 * voice banks, options and the firmware versions the driver was tested with.
 */
@Serializable
class SlotTable(
    @JvmField val revision: Int = 0,
    @SerialName("banks") @JvmField val voices: List<JsonObject> = emptyList(),
    @JvmField val options: EncoderOutputOffsets? = null,
    @SerialName("supportedFirmwareVersions") @JvmField val firmwareVersions: Set<String> = emptySet(),
)
