/*
 * Static forwards: bundleOf with no pairs returns a new empty Bundle on each call. currentValueOf
 * reads the local's value as seen from the node's place in the tree, which Compose allows only
 * while the node is attached.
 */
package unnamed

import android.os.Bundle
import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf

/** Bridges androidx.core.os.bundleOf() and Compose's CompositionLocalConsumerModifierNode.currentValueOf. */
object UiHelpers {
    @JvmStatic
    fun bundleOf(): Bundle = androidx.core.os.bundleOf()

    @JvmStatic
    fun <T> currentValueOf(node: CompositionLocalConsumerModifierNode, local: CompositionLocal<T>): T = node.currentValueOf(local)
}
