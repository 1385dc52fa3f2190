package unnamed

import androidx.compose.ui.input.pointer.PointerInputScope

/** Stands for Compose UI node helpers: currentKeyHash (currentCompositeKeyHash), requireNode (requireLayoutNode), awaitPointerScope (awaitPointerEventScope). */
object NodeHelpers {
    /** Stands for a layout node (viewConfiguration). */
    interface NodeWithConfig {
        val viewConfiguration: PointerAwaitScope.Config
    }

    @JvmStatic
    fun currentKeyHash(recorder: CompositionRecorder): Int = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun requireNode(node: Any?): NodeWithConfig = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    suspend fun awaitPointerScope(scope: PointerInputScope, block: Any): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
