@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda whose kind picks the call. 0 runs the instrument command for index and 2 calls
 * select. 1 and 3 wrap a kind 0 or kind 2 instance in runGuarded.
 */
class RetryCoroutine : SuspendLambda, UnaryFunction {
    var resumed: Boolean = false

    val kind    : Byte
    val owner   : TaggedHolder
    val index   : Int

    constructor(zo: TaggedHolder, i1: Int, ox1: Continuation<Any?>?, b: Byte) : super(1, ox1) {
        kind  = b
        owner = zo
        index = i1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val a   = Unit
        val l   = index
        val k   = owner
        val ox1 = o as Continuation<Any?>
        return when (kind.toInt()) {
            0    -> RetryCoroutine(k, l, ox1, 0).invokeSuspend(Result.success(a))
            1    -> RetryCoroutine(k, l, ox1, 1).invokeSuspend(Result.success(a))
            2    -> RetryCoroutine(k, l, ox1, 2).invokeSuspend(Result.success(a))
            else -> RetryCoroutine(k, l, ox1, 3).invokeSuspend(Result.success(a))
        }
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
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
                    val j1 = (k.first as AxeFx3Instrument).presetStore
                    // The flag is set before the call, so a suspended call resumes into the second
                    // path instead of starting again.
                    resumed = true
                    result = suspend { j1.readPresetName(l) }.startCoroutineUninterceptedOrReturn(this)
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
                    val gh1 = RetryCoroutine(k, l, null, 0)
                    resumed = true
                    result  = suspend { k.withLock(gh1 as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            2 -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    resumed = true
                    result  = suspend { k.timePresetRead(l) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            else -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    val gh1 = RetryCoroutine(k, l, null, 2)
                    resumed = true
                    result  = suspend { k.withLock(gh1 as suspend () -> Any?) }.startCoroutineUninterceptedOrReturn(this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
        }
        return result
    }
}
