@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Bridges kotlin's SuspendLambda for copied code that declares create with the completion first. Java
 * subclasses override invokeSuspend(Object) directly (the JVM form of invokeSuspend(Result)).
 */
abstract class SuspendLambda2(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    abstract fun create(completion: Continuation<*>?, value: Any?): Continuation<*>

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        create(completion as Continuation<*>?, value) as Continuation<Unit>
}
