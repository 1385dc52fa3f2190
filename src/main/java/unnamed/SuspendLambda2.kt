/*
 * Lets subclasses write a suspend lambda whose create takes the completion first and whose
 * invokeSuspend takes an untyped result. Kotlin's create(value, completion) forwards to it with
 * the arguments swapped, and callContext exposes the lambda's own context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST", "ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Bridges kotlin's SuspendLambda as the hand-renamed copies name it: create(completion, value) takes
 * its arguments the other way round, and invokeSuspend gets the raw result as the JVM passes it (a
 * failure still wrapped, for Results.throwOnFailure). On the JVM this invokeSuspend(Object) is
 * SuspendLambda's own, so resumeWith runs the copy's body as the compiled lambda's.
 */
abstract class SuspendLambda2(arity: Int, completion: Continuation<Any?>?) : RawResultSuspendLambda(arity, completion) {
    /**
     * Subclasses that are started through create must override this, since the default throws.
     */
    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation;Any?) has not been overridden")

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<Any?>, value) as Continuation<Unit>

    /**
     * Result is an inline value class, so this and the Result-typed override share the JVM
     * signature invokeSuspend(Object), which the ACCIDENTAL_OVERRIDE suppression permits.
     */
    abstract fun invokeSuspend(result: Any?): Any?

    /** The coroutine context the lambda runs in. */
    val callContext: kotlin.coroutines.CoroutineContext
        get() = context
}

/** Gives Kotlin the Result-typed invokeSuspend, which SuspendLambda2's raw one replaces on the JVM. */
abstract class RawResultSuspendLambda internal constructor(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? =
        throw IllegalStateException("SuspendLambda2.invokeSuspend(Any?) replaces this on the JVM")
}
