package unnamed

import kotlin.coroutines.Continuation

/** Stands for a kotlinx.coroutines.flow collector lambda of map/transformWhile. */
open class FlowCollectorLambda(a: Any?, b: Any?, kind: Byte) : FlowCollectorBridge {
    /**
     * This throws and keeps none of its arguments, unlike the library collector, which handles
     * each value it is given.
     */
    override fun n(value: Any?, continuation: Continuation<Any?>?): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
