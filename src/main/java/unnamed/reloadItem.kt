package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [NordDevice.reloadItem] in the continuation-passing form the compiled [PatchLoadContinuation]
 * calls: Unit, or COROUTINE_SUSPENDED.
 */
fun NordDevice.reloadItem(bank: Int, slot: Int, continuation: ox): Any? =
    suspend { reloadItem(bank, slot) }.startCoroutineUninterceptedOrReturn(continuation)
