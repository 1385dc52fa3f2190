package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Bridges kotlin's Continuation (e = its context). */
typealias ox = Continuation<Any?>

fun Continuation<*>.e(): CoroutineContext = context
