package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Bridges [queryOrNull] to the continuation-passing calls of compiled suspend lambdas. */
object Tasks {
    /** Runs [block]; a failure is logged under [tag] and gives null. */
    @JvmStatic
    fun runNamed(tag: String, block: suspend () -> Any?, continuation: Continuation<Any?>): Any? =
        suspend { queryOrNull(tag, block) }.startCoroutineUninterceptedOrReturn(continuation)
}
