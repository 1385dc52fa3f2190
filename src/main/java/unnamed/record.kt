package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [PresetEditor.rename] in the continuation-passing form DataFetchContinuation case 0 calls: names
 * the preset at [handle] [text]; Unit, or COROUTINE_SUSPENDED.
 */
fun PresetEditor.record(handle: InstrumentHandle, text: String, continuation: Continuation<Any?>): Any? =
    suspend { rename(handle, text) }.startCoroutineUninterceptedOrReturn(continuation)
