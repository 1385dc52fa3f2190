package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [CategorySource.setCategories] in the continuation-passing form DataFetchContinuation case 1 calls:
 * sets the categories at [handle] to [list] (CategorySelection items); Unit, or COROUTINE_SUSPENDED.
 */
fun CategorySource.writeList(handle: InstrumentHandle, list: List<*>, continuation: Continuation<Any?>): Any? =
    suspend { setCategories(handle, list.map { it as CategorySelection }) }.startCoroutineUninterceptedOrReturn(continuation)
