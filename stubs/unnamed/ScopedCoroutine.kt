package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Stands for kotlinx.coroutines' ScopeCoroutine (internal there): a scope whose outcome resumes [uCont]. */
open class ScopedCoroutine(@JvmField val uCont: Continuation<Any?>, context: CoroutineContext) : Continuation<Any?>, CoroutineScope {
    override val context: CoroutineContext = context

    override val coroutineContext: CoroutineContext
        get() = context

    override fun resumeWith(result: Result<Any?>) {
        uCont.resumeWith(result)
    }
}
