package unnamed

import kotlinx.serialization.Serializable

/** The Axe-Fx III family's settings, from the defaults of its catalog asset. */
@Serializable
class PresetModel(
    /** Bank names in bank order; a bank without one is named by its letter. */
    val marks: List<String> = emptyList(),
    /** Whether the preset loaded before an edit is asked for and loaded again afterwards. */
    val detectsLoaded: Boolean = false,
    val testedPresetCounts: List<Int> = emptyList(),
    val testedFirmwares: List<String> = emptyList(),
)
