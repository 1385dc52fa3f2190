package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/** Bridges Compose UI's ModifierNodeElement for elements whose nodes are ModifierNode (create/update). */
abstract class ModifierNodeBase : ModifierNodeElement<ModifierNode>()
