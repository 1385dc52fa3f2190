/*
 * Adapts SuspendLambda so that subclasses implement q and s instead of create and invokeSuspend:
 * create forwards to q and invokeSuspend to s, and f reads the lambda's own context. The
 * file-level suppressions are what let it extend the internal SuspendLambda and cast the
 * continuations freely.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Bridges kotlin's SuspendLambda: q = create(value, completion), s = invokeSuspend (it gets the result's
 * value, or a failure as the Result that jb1.I throws, so that the body can catch it), f = the coroutine context.
 */
abstract class SuspendLambdaBridge(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    /**
     * The default throws, so a subclass whose coroutine is ever started through create (a lambda
     * that takes a value) must override q. It receives the completion first and the value second,
     * the reverse of create.
     */
    open fun q(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    abstract fun s(result: Any?): Any?

    val f: CoroutineContext get() = context

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        q(completion as Continuation<Any?>, value) as Continuation<Unit>

    /**
     * On success s gets the plain value (null stays null); on failure it gets the Result object
     * itself, so s must test for a Result before using its argument.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = s(if (result.isFailure) result else result.getOrNull())
}
