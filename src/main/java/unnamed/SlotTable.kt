package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Motif XS settings of a catalog entry (or of the family defaults in yamaha_motif_xs.json): its
 * voice banks, options and the firmware versions the driver was tested with.
 */
@Serializable
class SlotTable(
    @JvmField val revision: Int = 0,
    @SerialName("banks") @JvmField val voices: List<MotifXsBank> = emptyList(),
    @JvmField val options: EncoderOutputOffsets? = null,
    @SerialName("supportedFirmwareVersions") @JvmField val firmwareVersions: Set<String> = emptySet(),
) {
    val banks: List<MotifXsBank> get() = voices

    /** The SysEx device number n of F0 43 ?n: the entry's revision. */
    val deviceNumber: Int get() = revision
}
