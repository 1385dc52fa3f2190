package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * [Subsequent37Instrument.selectProgram] in the continuation-passing form the compiled
 * [PatchLoadContinuation] calls: the result, or COROUTINE_SUSPENDED.
 */
fun Subsequent37Instrument.selectProgram(outChannel: Int, program: Int, name: String, continuation: Continuation<Any?>): Any? =
    suspend { selectProgram(outChannel, program, name) }.startCoroutineUninterceptedOrReturn(continuation)
