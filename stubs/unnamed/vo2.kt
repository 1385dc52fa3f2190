package unnamed

import kotlin.coroutines.Continuation

/** Stands for Compose foundation's awaitFirstDown helpers (b = with defaults, c = on a pass; a = a field read for its side effect). */
object vo2 {
    @JvmField val a: Any? = null

    @JvmStatic
    fun b(scope: en2, continuation: Continuation<Any?>, mask: Int): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    @JvmStatic
    fun c(scope: en2, pass: pt1, continuation: Continuation<Any?>): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
