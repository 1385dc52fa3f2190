package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Stands for Compose foundation's text-toolbar requester node (a Modifier.Node reading CompositionLocals). */
abstract class ToolbarHost : Modifier.Node(), CompositionLocalConsumerModifierNode {
    @JvmField
    var toolbarJob: Job? = null

    fun coroutineScope(): CoroutineScope = coroutineScope
}
