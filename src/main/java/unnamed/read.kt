package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [NordDevice.loadedItem] in the continuation-passing form DataFetchContinuation case 8 calls: the
 * raw record of the program at [path], empty when the Nord has none there; or COROUTINE_SUSPENDED.
 */
fun NordDevice.read(path: InstrumentHandle, continuation: Continuation<Any?>): Any? =
    suspend { loadedItem(path.bank, path.slot) ?: ByteArray(0) }.startCoroutineUninterceptedOrReturn(continuation)
