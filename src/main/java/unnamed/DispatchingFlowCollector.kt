/*
 * Lets a collector written as a dispatch function stand wherever a normal FlowCollector is
 * expected.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/**
 * Bridges kotlinx's FlowCollector as the copied collectors implement it: [dispatch] is emit in its compiled form
 * (the value and the continuation; it returns COROUTINE_SUSPENDED or the result).
 */
interface DispatchingFlowCollector : FlowCollector<Any?> {
    fun dispatch(h: Any?, ox1: Continuation<Any?>): Any?

    override suspend fun emit(value: Any?) {
        // Hands emit's own continuation to dispatch; emit returns at once unless dispatch reports
        // COROUTINE_SUSPENDED, and then only when that continuation is resumed.
        suspendCoroutineUninterceptedOrReturn<Any?> { dispatch(value, it) }
    }
}
