package unnamed

import androidx.compose.ui.Modifier

/** Bridges Compose UI's Modifier.Node under its renamed name, so that Java nodes can extend it. */
abstract class ModifierNode : Modifier.Node()
