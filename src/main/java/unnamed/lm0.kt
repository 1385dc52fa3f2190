package unnamed

import androidx.compose.foundation.interaction.HoverInteraction

/** Bridges Compose foundation's HoverInteraction.Exit. */
typealias lm0 = HoverInteraction.Exit
