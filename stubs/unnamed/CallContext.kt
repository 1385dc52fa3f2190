package unnamed

import kotlin.coroutines.CoroutineContext

/** Stands for an unidentified library call context (coroutineContext). */
abstract class CallContext {
    abstract fun coroutineContext(): CoroutineContext
}
