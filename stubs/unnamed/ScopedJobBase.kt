package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines' StandaloneCoroutine (private there) as LazyStandaloneCoroutine (ScopedJobRunner) extends it. */
abstract class ScopedJobBase(@JvmField val parentContext: CoroutineContext, active: Boolean) : Continuation<Any?> {
    /**
     * Parent context only; the library adds this coroutine as the Job.
     */
    override val context: CoroutineContext
        get() = parentContext

    /** onStart: starts the lazy coroutine. */
    abstract fun runJob()

    override fun resumeWith(result: Result<Any?>): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    fun completeExceptionally(state: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")
}
