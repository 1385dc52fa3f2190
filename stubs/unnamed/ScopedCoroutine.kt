package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Stands for kotlinx.coroutines' ScopeCoroutine (internal there): a scope whose outcome resumes [parentContinuation]. */
open class ScopedCoroutine(
    @JvmField val parentContinuation: Continuation<Any?>,
    override val context: CoroutineContext,
) : Continuation<Any?>, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = context

    /**
     * Resumes the parent at once; the library first completes this job, waiting for children.
     */
    override fun resumeWith(result: Result<Any?>) {
        parentContinuation.resumeWith(result)
    }

    fun makeCompleting(state: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun makeCompletingOnce(state: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun afterCompletionUndispatched(): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
