package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/** Bridges Compose foundation's PressInteraction.Cancel. */
typealias fw1 = PressInteraction.Cancel
