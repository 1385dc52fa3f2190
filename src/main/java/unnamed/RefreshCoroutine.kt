/*
 * Implements a two-argument suspend lambda by hand; it calls target.refresh() with the lambda
 * itself as the continuation. invoke makes a fresh instance through create and drives it with
 * invokeSuspend. The first invokeSuspend starts refresh. If refresh suspends, its completion
 * resumes the same instance, whose second invokeSuspend only rethrows a failure or finishes with
 * Unit. The two kinds differ only in the kind copied onto the new instance.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that refreshes [target]; both variants of [kind] do the same work.
 */
class RefreshCoroutine(
    val target: RefreshTarget,
    completion: Continuation<Any?>?,
    val kind: Byte
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set just before refresh, so a resumption only checks its result and returns Unit.
     */
    var started = false

    /**
     * Each invocation runs a fresh copy from create with the same kind.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        val scope = first as CoroutineScope?
        val completion = second as Continuation<Any?>?
        return when (kind.toInt()) {
            // Running a fresh copy leaves this instance's started flag untouched, so the lambda
            // object can be invoked more than once.
            0 -> (create(completion, scope) as RefreshCoroutine).invokeSuspend(unit)
            else -> (create(completion, scope) as RefreshCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Only the target and kind are kept. The scope value is ignored.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val kind = this.kind
        val target = this.target
        return when (kind.toInt()) {
            0 -> RefreshCoroutine(target, completion, 0)
            else -> RefreshCoroutine(target, completion, 1)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        var outcome: Any? = Unit
        val target = this.target
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val started = this.started
                if (started) {
                    if (started) {
                        // On resumption, result carries refresh's outcome: a failure is rethrown
                        // here, while a success is dropped and the coroutine ends with Unit.
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // Set before refresh starts because refresh may resume this continuation,
                    // possibly on another thread, before startCoroutineUninterceptedOrReturn
                    // returns; that resumption must see started and take the finishing branch.
                    this.started = true
                    // Any value from refresh is dropped. Unit is returned unless it suspends.
                    if (suspend { target.refresh() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val started = this.started
                if (started) {
                    if (started) {
                        Results.throwOnFailure(result)
                    } else {
                        CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    this.started = true
                    if (suspend { target.refresh() }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
