package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Stands for the node an AnimatedContent-style measure policy publishes its measured size to (sizeState: a boxed IntSize). */
open class LayoutNode {
    @JvmField
    val sizeState: MutableState<Any?> = mutableStateOf(null)
}
