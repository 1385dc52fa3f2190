package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines.flow's SafeCollector (t = releaseIntercepted). */
class SafeCollector(collector: FlowCollectorBridge, context: CoroutineContext) : FlowCollectorBridge {
    /**
     * Throws, while the library forwards values to the collector.
     */
    override fun n(value: Any?, continuation: Continuation<Any?>?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun t() {
        throw UnsupportedOperationException("stand-in for a library internal")
    }
}
