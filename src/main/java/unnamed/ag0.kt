package unnamed

import androidx.compose.foundation.interaction.FocusInteraction

/** Bridges Compose foundation's FocusInteraction.Unfocus. */
typealias ag0 = FocusInteraction.Unfocus
