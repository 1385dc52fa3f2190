package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines' safeIsDispatchNeeded. */
object RuntimeChecks {
    /**
     * Throws here, while the library asks the dispatcher.
     */
    @JvmStatic
    fun needsDispatch(dispatcher: DispatchedStep.Dispatcher, context: CoroutineContext): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
