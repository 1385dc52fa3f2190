package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Kind 0 calls poll for index. Any other kind runs a kind 0 instance through runGuarded.
 */
class PollingCall : SuspendLambda, UnaryFunction {
    var resumed: Boolean = false

    val kind    : Byte
    val owner   : JobKey
    val index   : Int

    constructor(jm: JobKey, i1: Int, ox1: Continuation<Any?>?, b: Byte) : super(1, ox1) {
        kind  = b
        owner = jm
        index = i1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val a   = Unit
        val l   = index
        val k   = owner
        val ox1 = o as Continuation<Any?>
        return when (kind.toInt()) {
            0    -> PollingCall(k, l, ox1, 0).invokeSuspend(a)
            else -> PollingCall(k, l, ox1, 1).invokeSuspend(a)
        }
    }

    override fun invokeSuspend(obj: Any?): Any? {
        var result = obj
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
                    val h = JobKey.counter
                    result  = k.poll(l, this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
            else -> {
                if (!resumed) {
                    Results.throwOnFailure(result)
                    val gm = PollingCall(k, l, null, 0)
                    resumed = true
                    val h = JobKey.counter
                    result  = k.runGuarded(gm, this)
                    if (result == COROUTINE_SUSPENDED) result = COROUTINE_SUSPENDED
                    return result
                }
                Results.throwOnFailure(result)
            }
        }
        return result
    }
}
