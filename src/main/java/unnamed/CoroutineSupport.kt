/*
 * Starts coroutines by hand. createCoroutine builds a continuation for a receiver lambda without
 * starting it. getContinuation wraps that continuation with its context's interceptor, so resuming
 * it goes through that interceptor.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/** Bag of outlined helpers: describeState, the class name used in log lines; createCoroutineUnintercepted and intercepted. */
object CoroutineSupport {
    /** createCoroutineUnintercepted(receiver, completion) of a compiled suspend lambda with a receiver. */
    @JvmStatic
    fun createCoroutine(completion: Continuation<Any?>, receiver: Any?, block: Function2<Any?, Any?, Any?>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
    }

    @JvmStatic
    fun getContinuation(continuation: Continuation<Unit>): Continuation<Unit> = continuation.intercepted()

    /**
     * simpleName gives only the bare class name, and it is empty for an anonymous class.
     */
    @JvmStatic
    fun describeState(state: Any): String = state::class.java.simpleName
}
