package unnamed

import androidx.compose.ui.Modifier

/** Bridges Compose UI's Modifier. */
typealias UiModifier = Modifier
