package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation

/**
 * Stands for Compose UI's AwaitPointerEventScope implementation (a = awaitPointerEvent(pass), c = extendedTouchPadding,
 * i = its pointer-input node, whose C is the size, g = the continuation awaiting the next pointer event).
 */
class PointerEventHandlerCoroutine {
    @JvmField var g: Continuation<Any?>? = null

    /** Stands for the pointer-input node (C = size). */
    class Node(@JvmField val C: Long)

    @JvmField val i: Node = throw UnsupportedOperationException("stand-in for a library internal")

    fun a(pass: PointerEventPass, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun c(): Long = throw UnsupportedOperationException("stand-in for a library internal")
}
