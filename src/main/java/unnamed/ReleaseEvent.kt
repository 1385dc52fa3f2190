package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/** Bridges Compose foundation's PressInteraction.Release under its renamed name. */
typealias ReleaseEvent = PressInteraction.Release
