package unnamed

import androidx.compose.foundation.interaction.PressInteraction

/** Bridges Compose foundation's PressInteraction.Release. */
typealias hw1 = PressInteraction.Release
