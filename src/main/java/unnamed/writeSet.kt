package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [CategorySource.setFavorites] in the continuation-passing form DataFetchContinuation case 2 calls:
 * marks the favorites at [handle] as [set]; Unit, or COROUTINE_SUSPENDED.
 */
fun CategorySource.writeSet(handle: InstrumentHandle, set: Set<*>, continuation: Continuation<Any?>): Any? =
    suspend { setFavorites(handle, set.toSet()) }.startCoroutineUninterceptedOrReturn(continuation)
