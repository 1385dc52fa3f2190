package unnamed

import androidx.compose.ui.Modifier

/** Bridges Compose UI's Modifier.Node under its renamed name. */
abstract class ModifierNode : Modifier.Node()
