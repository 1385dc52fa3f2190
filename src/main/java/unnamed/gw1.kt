package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/** Bridges Compose foundation's PressInteraction.Press. */
typealias gw1 = PressInteraction.Press
