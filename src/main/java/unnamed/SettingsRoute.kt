package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation route of the settings screen; InitialValueProvider names its serial name, the other routes follow it. */
@Serializable
@SerialName("de.evdanex.software.patchpilot.ui.SettingsRoute")
data object SettingsRoute
