/*
 * g starts a fresh copy that q builds with the same duration and handler, ignoring the receiver
 * scope. s is re-entered after each delay, with label 1 or 2 marking which delay has just ended.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits duration in two steps, then hands PointerEventTimeoutCancellationException(duration) wrapped in ResultFailure to handler.g. When
 * handler.g is null, it ends without delivering anything.
 */
class TimeoutContinuation : SuspendLambdaBridge, Function2Bridge {
    @JvmField var label: Byte = 0
    @JvmField val duration: Long
    @JvmField val handler: PointerEventHandlerCoroutine

    constructor(duration: Long, handler: PointerEventHandlerCoroutine, completion: Continuation<Any?>?) : super(2, completion) {
        this.duration = duration
        this.handler = handler
    }

    override fun g(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as CoroutineScope
        return (q(completion as Continuation<Any?>, scope) as TimeoutContinuation).s(Unit)
    }

    override fun q(completion: Continuation<Any?>?, receiver: Any?): Continuation<Any?> {
        return TimeoutContinuation(duration, handler, completion)
    }

    override fun s(result: Any?): Any? {
        val duration = this.duration
        val suspended = SuspendState.COROUTINE_SUSPENDED
        if (label.toInt() != 2) {
            when (label.toInt()) {
                0 -> {
                    jb1.I(result)
                    label = 1
                    // Example: a duration of 100 waits 92 ms here and then 8 ms. A duration under
                    // 8 gives a non-positive first delay, which returns without waiting.
                    if (suspend { delay(duration - 8L) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
                }
                1 -> {
                    jb1.I(result)
                }
                else -> {
                    OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
            // the last 8 ms are waited for separately
            label = 2
            if (suspend { delay(8L) }.startCoroutineUninterceptedOrReturn(this) === suspended) return suspended
        } else {
            jb1.I(result)
        }
        // handler.g is read only after both delays, so whatever it holds at that moment receives
        // the failure.
        val awaiter = handler.g
        if (awaiter != null) {
            val timeout = PointerEventTimeoutCancellationException(duration)
            awaiter.resumeWith(Result.failure(timeout))
        }
        return Unit
    }
}
