package unnamed

import androidx.compose.foundation.interaction.Interaction

/** Bridges Compose foundation's Interaction. */
typealias bs0 = Interaction
