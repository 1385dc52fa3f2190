package unnamed

import androidx.compose.foundation.interaction.FocusInteraction

/** Bridges Compose foundation's FocusInteraction.Focus. */
typealias zf0 = FocusInteraction.Focus
