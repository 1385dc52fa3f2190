package unnamed

import androidx.compose.foundation.interaction.HoverInteraction

/** Bridges Compose foundation's HoverInteraction.Enter. */
typealias km0 = HoverInteraction.Enter
