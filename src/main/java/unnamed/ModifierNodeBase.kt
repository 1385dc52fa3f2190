/*
 * Fixes ModifierNodeElement's node type to ModifierNode, so subclasses implement create and update
 * without generics.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/** Bridges Compose UI's ModifierNodeElement for elements whose nodes are [ModifierNode]s (create, update). */
abstract class ModifierNodeBase : ModifierNodeElement<ModifierNode>() {
    abstract override fun create(): ModifierNode

    abstract override fun update(node: ModifierNode)
}
