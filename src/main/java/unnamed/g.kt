package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.withContext

/**
 * Bridges kotlinx's withContext to the continuation-passing call compiled suspend lambdas make
 * (`executor.g(task, continuation)`): runs [block] in this context; its result, or COROUTINE_SUSPENDED.
 */
fun CoroutineContext.g(block: suspend () -> Any?, continuation: Continuation<Any?>): Any? =
    suspend { withContext(this) { block() } }.startCoroutineUninterceptedOrReturn(continuation)
