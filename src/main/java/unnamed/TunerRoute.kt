package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation route of the tuner. */
@Serializable
@SerialName("de.evdanex.software.patchpilot.ui.TunerRoute")
data object TunerRoute
