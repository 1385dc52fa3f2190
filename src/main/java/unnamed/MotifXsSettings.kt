package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Motif XS settings of a catalog entry (or of the family defaults in yamaha_motif_xs.json): its
 * voice banks, options and the firmware versions the driver was tested with.
 */
@Serializable
class MotifXsSettings(
    @JvmField val revision: Int = 0,
    @JvmField val banks: List<MotifXsBank> = emptyList(),
    @JvmField val options: MotifXsOptions? = null,
    @SerialName("supportedFirmwareVersions") @JvmField val firmwareVersions: Set<String> = emptySet(),
) {
    /** The SysEx device number n of F0 43 ?n: the entry's revision. */
    val deviceNumber: Int get() = revision
}
