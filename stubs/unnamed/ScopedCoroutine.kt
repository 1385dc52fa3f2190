package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stands for kotlinx.coroutines.internal.ScopeCoroutine (a coroutine that completes into [parentContinuation]). */
open class ScopedCoroutine(
    @JvmField val parentContinuation: Continuation<Any?>,
    override val context: CoroutineContext,
) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>): Unit = throw UnsupportedOperationException("stand-in for a library internal")

    fun makeCompleting(state: Any?): Boolean = throw UnsupportedOperationException("stand-in for a library internal")

    fun makeCompletingOnce(state: Any?): Any? = throw UnsupportedOperationException("stand-in for a library internal")

    fun afterCompletionUndispatched(): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
