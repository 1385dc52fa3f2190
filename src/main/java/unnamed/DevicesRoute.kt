package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation route of the devices and connection screen, where the app starts. */
@Serializable
@SerialName("de.evdanex.software.patchpilot.ui.DevicesRoute")
data object DevicesRoute
