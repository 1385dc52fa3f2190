package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [NordDevice.sendCommand] in the continuation-passing form the compiled [PatchLoadContinuation]
 * calls: the reply, or COROUTINE_SUSPENDED.
 */
fun NordDevice.sendCommand(command: DeviceCommand, payload: ByteArray, continuation: Continuation<Any?>): Any? =
    suspend { sendCommand(command, payload) }.startCoroutineUninterceptedOrReturn(continuation)
