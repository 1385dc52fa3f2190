package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/** Bridges Compose foundation's PressInteraction.Cancel under its renamed name. */
typealias CancelEvent = PressInteraction.Cancel
