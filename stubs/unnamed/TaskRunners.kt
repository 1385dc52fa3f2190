package unnamed

import kotlin.coroutines.Continuation

/** Stands for the Compose foundation function that runs a [TaskRunner] with two blocks (DataFetchContinuation case 3); stand-in. */
object TaskRunners {
    @JvmStatic
    fun run(runner: TaskRunner, first: DeferredCall, second: DeferredCall, continuation: Continuation<Any?>): Any? =
        throw UnsupportedOperationException("stand-in for a library internal")
}
