/*
 * Resumes SyncStepFlow's suspended dropWhile collection: when the awaited call completes, its
 * result is stored and control goes back into the owner's dispatch, which continues from the saved
 * label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * The continuation of [SyncStepFlow]'s dropWhile collector (kind 1): [result] is what it is resumed with (a failure as
 * kotlin's Result.Failure), [label] where to resume and [savedValue] the value kept across the predicate call;
 * resuming re-enters dispatch with the Int.MIN_VALUE flag set on the label.
 */
class FlowCollectContinuation2(@JvmField val owner: SyncStepFlow, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var savedValue: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A success keeps its plain value; a failure is stored wrapped rather than thrown here.
        this.result = result.fold({ it }, { kotlin.createFailure(it) })
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return owner.dispatch(null, this as kotlin.coroutines.Continuation<Any?>)
    }
}
