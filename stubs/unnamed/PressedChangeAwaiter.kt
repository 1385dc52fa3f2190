package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation

/** Stands for a Compose gesture helper that waits on a pressed change during a pass (identity unknown). */
object PressedChangeAwaiter {
    @JvmStatic
    fun a(scope: PointerEventHandlerCoroutine, change: PointerInputChange, pass: PointerEventPass, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
