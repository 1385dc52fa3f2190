package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation route of the preset editor. */
@Serializable
@SerialName("de.evdanex.software.patchpilot.ui.EditorRoute")
data object EditorRoute
