package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation route of the list of licenses. */
@Serializable
@SerialName("de.evdanex.software.patchpilot.ui.LicensesRoute")
data object LicensesRoute
