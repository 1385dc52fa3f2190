package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import kotlin.coroutines.Continuation

/** Stands for Compose foundation's awaitFirstDown helpers (b = with defaults, c = on a pass; a = a field read for its side effect). */
object AwaitFirstDown {
    @JvmField val a: Any? = null

    @JvmStatic
    fun b(scope: PointerEventHandlerCoroutine, continuation: Continuation<Any?>, mask: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun c(scope: PointerEventHandlerCoroutine, pass: PointerEventPass, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
