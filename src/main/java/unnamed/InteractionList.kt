package unnamed

import androidx.compose.foundation.interaction.Interaction

/** Bridges the mutable list of Compose interactions that EventRouter kind 1 keeps. */
typealias InteractionList = MutableList<Interaction>
