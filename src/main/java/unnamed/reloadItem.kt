package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [NordDevice.reloadItem] in the continuation-passing form the compiled [PatchLoadContinuation]
 * calls: Unit, or COROUTINE_SUSPENDED.
 */
fun NordDevice.reloadItem(bank: Int, slot: Int, continuation: Continuation<Any?>): Any? =
    suspend { reloadItem(bank, slot) }.startCoroutineUninterceptedOrReturn(continuation)
