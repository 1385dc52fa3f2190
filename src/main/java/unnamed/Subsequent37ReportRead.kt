/*
 * Runs one preset read for the Subsequent 37 report as a suspend lambda whose single resumed flag
 * is its whole state. invoke makes a fresh instance for each call, so each read has its own flag.
 * Kind 1 wraps a kind 0 instance in the owner's withMutex so that the read runs inside it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kind 0 reads preset index for the Subsequent 37 report (the owner's readPreset). Any other kind
 * runs a kind 0 instance under the owner's mutex.
 */
class Subsequent37ReportRead : SuspendLambda, Function1<Any?, Any?> {
    var resumed: Boolean = false

    val kind    : Byte
    val owner   : Subsequent37Reader
    val index   : Int

    /**
     * Arity 1: the only argument is the continuation passed to invoke.
     */
    constructor(owner: Subsequent37Reader, index: Int, completion: Continuation<Any?>?, kind: Byte) : super(1, completion) {
        this.kind  = kind
        this.owner = owner
        this.index = index
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val a   = Unit
        val l   = index
        val k   = owner
        val completion = o as Continuation<Any?>
        return when (kind.toInt()) {
            0    -> Subsequent37ReportRead(k, l, completion, 0).invokeSuspend(Result.success(a))
            else -> Subsequent37ReportRead(k, l, completion, 1).invokeSuspend(Result.success(a))
        }
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // A failed resume throws here, before either branch runs.
        var result: Any? = obj.getOrThrow()
        val l = index
        val k = owner

        @Suppress("UNCHECKED_CAST")
        when (kind.toInt()) {
            0 -> {
                // The first entry starts the call and returns its result or COROUTINE_SUSPENDED.
                // On resumption only the failure check runs, and the resumed value is returned.
                if (!resumed) {
                    Results.throwOnFailure(result)
                    // The flag is set before the call, so a suspended call resumes into the second
                    // path instead of polling again.
                    resumed = true
                    result  = suspend { k.readPreset(l) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            else -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    // inner has no completion of its own. withMutex calls it as a suspend () ->
                    // Any?, which on the JVM is invoke(continuation), so a fresh kind 0 instance
                    // runs under that continuation.
                    val inner = Subsequent37ReportRead(k, l, null, 0)
                    resumed = true
                    result  = suspend { k.withMutex(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
        }
        return result
    }
}
