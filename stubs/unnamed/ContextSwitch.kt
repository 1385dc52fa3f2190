package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines' internal withContextUndispatched(newContext, value, countOrElement, block). */
object ContextSwitch {
    /**
     * Throws here; kotlinx.coroutines runs block in newContext without dispatching.
     */
    @JvmStatic
    fun runUndispatched(
        newContext: CoroutineContext,
        value: Any?,
        countOrElement: Any,
        block: DisplayReader,
        continuation: Continuation<Any?>,
    ): Any? = throw UnsupportedOperationException("stand-in for a library internal")
}
