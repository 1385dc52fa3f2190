package unnamed

import androidx.compose.foundation.interaction.Interaction

/** Bridges the hand-renamed list of Compose interactions that EventRouter kind 1 keeps. */
typealias EventList = MutableList<Interaction>
