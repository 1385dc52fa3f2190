package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines' DispatchedContinuation (dispatcher, _state, resumeMode). */
abstract class DispatchedStep : Continuation<Any?> {
    /** Stands for CoroutineDispatcher (dispatchYield). */
    interface Dispatcher {
        fun dispatchYield(context: CoroutineContext, block: Any)
    }

    abstract val dispatcher: Dispatcher

    @JvmField var state: Any? = null
    @JvmField var resumeMode: Int = 0
}
