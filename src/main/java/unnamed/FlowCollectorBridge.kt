/*
 * Makes a collector that implements n usable wherever a FlowCollector is expected.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

/** Stands for kotlinx.coroutines.flow.FlowCollector as the copied code calls it: n is emit in compiled form (value, continuation); implementing FlowCollectorBridge also makes a real FlowCollector. */
interface FlowCollectorBridge : FlowCollector<Any?> {
    fun n(value: Any?, continuation: Continuation<Any?>?): Any?

    override suspend fun emit(value: Any?) {
        // The continuation passed to n is never null here, though n accepts null. emit waits only
        // if n reports suspension.
        suspendCoroutineUninterceptedOrReturn<Any?> { n(value, it) }
    }
}
