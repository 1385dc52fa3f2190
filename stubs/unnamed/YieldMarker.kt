package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines' YieldContext (the context element an undispatched yield is sent with). */
class YieldMarker(key: CoroutineContext.Key<YieldMarker>) : AbstractCoroutineContextElement(key) {
    /**
     * Unlike kotlinx.coroutines' YieldContext, this element takes its key as an argument and has
     * no dispatcherWasUnconfined flag.
     */
    companion object KEY : CoroutineContext.Key<YieldMarker>
}
