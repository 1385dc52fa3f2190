package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation route 3, under the name the first commit gives it; RouteContent kind 3 shows the report screen there. */
@Serializable
@SerialName("de.evdanex.software.patchpilot.ui.TunerRoute")
data object TunerRoute
