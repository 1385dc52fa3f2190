/*
 * Runs one of four suspend steps against a holder and a preset index, driven by the caller's
 * continuation. invoke makes a fresh instance bound to that continuation and enters it once.
 * invokeSuspend starts the chosen call on its first entry and, when resumed, hands back that
 * call's result. Kinds 1 and 3 build an inner kind 0 or kind 2 instance with no continuation and
 * pass it to the holder's withLock, so the name read or the timed read runs while the lock is
 * held.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda whose kind picks the call. 0 reads the name of preset index and 2 times a read of
 * it (timePresetRead). 1 and 3 wrap a kind 0 or kind 2 instance in withLock.
 */
class AxeFx3ReportRead : SuspendLambda, Function1<Any?, Any?> {
    /**
     * Tells the first entry into invokeSuspend apart from a resumption, so each instance starts
     * its call at most once.
     */
    var resumed: Boolean = false

    /**
     * Chooses the step; any value other than 0, 1 or 2 behaves as 3.
     */
    val kind    : Byte
    val owner   : TaggedHolder
    val index   : Int

    /**
     * Arity 1 matches invoke's single argument. completion is the continuation that receives this
     * lambda's final result.
     */
    constructor(owner: TaggedHolder, index: Int, completion: Continuation<Any?>?, kind: Byte) : super(1, completion) {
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
            // Entering with a success of Unit starts the step the way a newly created coroutine
            // begins.
            0    -> AxeFx3ReportRead(k, l, completion, 0).invokeSuspend(Result.success(a))
            1    -> AxeFx3ReportRead(k, l, completion, 1).invokeSuspend(Result.success(a))
            2    -> AxeFx3ReportRead(k, l, completion, 2).invokeSuspend(Result.success(a))
            else -> AxeFx3ReportRead(k, l, completion, 3).invokeSuspend(Result.success(a))
        }
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // getOrThrow rethrows a failure delivered on resumption, so an error from the awaited call
        // leaves through here.
        var result: Any? = obj.getOrThrow()
        val l = index
        val k = owner

        @Suppress("UNCHECKED_CAST")
        when (kind.toInt()) {
            0 -> {
                // resumed is false only on the first entry. That entry starts the call and returns
                // its result or COROUTINE_SUSPENDED. On resumption the result is only checked for
                // failure and then returned.
                if (!resumed) {
                    Results.throwOnFailure(result)
                    // k.first must be an AxeFx3Instrument. Its preset store is fetched before the
                    // suspend point.
                    val store = (k.first as AxeFx3Instrument).presetStore
                    // The flag is set before the call, so a suspended call resumes into the second
                    // path instead of starting again.
                    resumed = true
                    // Runs the read on this continuation without dispatching, so a read that
                    // completes at once returns the name directly.
                    result = suspend { store.readPresetName(l) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            1 -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    // The inner lambda has no continuation of its own. It gets one when runGuarded
                    // invokes it through invoke.
                    val inner = AxeFx3ReportRead(k, l, null, 0)
                    resumed = true
                    // The wrapper runs on this instance's continuation, so what withLock returns,
                    // the inner step's result, arrives here as the resumed value.
                    result  = suspend { k.withLock(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            2 -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    resumed = true
                    // Whatever timePresetRead yields is passed back unchanged as this lambda's
                    // result.
                    result  = suspend { k.timePresetRead(l) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            else -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    // Same as kind 1, but the step run under the lock is the timed read of kind 2.
                    val inner = AxeFx3ReportRead(k, l, null, 2)
                    resumed = true
                    result  = suspend { k.withLock(inner as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
        }
        // Reached only on resumption; every first entry has already returned.
        return result
    }
}
