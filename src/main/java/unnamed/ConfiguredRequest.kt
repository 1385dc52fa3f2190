/*
 * Runs a request-then-await step as a hand-built coroutine state machine. On first entry it starts
 * a ReplyCollector through Launchers.async in the given scope, then sends payload through session,
 * then awaits the collector's deferred result. The label field records progress (0 start, 1 after
 * the send, 2 awaiting the reply), so each resumption continues at the right step. The collector
 * is launched before the send, so it already exists when the send begins.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Starts collecting replies asynchronously in the scope, sends [payload] through [session]
 * and then awaits the collected result.
 */
class ConfiguredRequest(
    val session: ProtocolSession,
    val payload: ByteArray,
    val name: String,
    val firstHandler: Function1<Any?, Any?>,
    val secondHandler: Function1<Any?, Any?>,
    val flag: Flag,
    completion: Continuation<Any?>?
) : SuspendLambda2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Deferred from the collector, kept in a field only across the send suspension and cleared
     * before the await.
     */
    var pending: AnyDeferred? = null
    var label: Byte = 0
    var scope: Any? = null

    /**
     * Entry point: builds a fresh instance bound to the scope and completion, then runs it from
     * label 0.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val scope = first as CoroutineScope?
        return (create(second as Continuation<Any?>?, scope) as ConfiguredRequest).invokeSuspend(Unit)
    }

    /**
     * Copies the constructor values into a new instance and stores the scope in its scope field,
     * which invokeSuspend reads at label 0.
     */
    override fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        val secondHandler = this.secondHandler
        val flag = this.flag
        val request = ConfiguredRequest(session, payload, name, firstHandler, secondHandler, flag, completion)
        request.scope = value
        return request
    }

    override fun invokeSuspend(result: Any?): Any? {
        val scope = this.scope as CoroutineScope?
        val label = this.label
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val pending: AnyDeferred
        if (label.toInt() != 0) {
            if (label.toInt() != 1) {
                // Label 2 means the await has finished, so the incoming result is the collector's
                // value and is returned as is.
                if (label.toInt() == 2) {
                    Results.throwOnFailure(result)
                    return result
                }
                // Any label other than 0, 1 or 2 is logged and yields null.
                CoroutineLog.error("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            pending = this.pending!!
            Results.throwOnFailure(result)
        } else {
            Results.throwOnFailure(result)
            val name = this.name
            val session = this.session
            val firstHandler = this.firstHandler
            val secondHandler = this.secondHandler
            val flag = this.flag
            // Starting the collector before the send is the required order: the deferred must
            // exist before control can suspend in send.
            pending = Launchers.async(scope, ReplyCollector(session, firstHandler, secondHandler, flag, name, null), 1)
            this.scope = null
            this.pending = pending
            this.label = 1
            // If send suspends, this instance is resumed later at label 1; otherwise control falls
            // straight through to the await.
            if (suspend { session.send(payload, name) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                return suspended
            }
        }
        // The fields are cleared before awaiting, while the local pending still holds the deferred
        // for the await call.
        this.scope = null
        this.pending = null
        this.label = 2
        val outcome = suspend { pending.await() }.startCoroutineUninterceptedOrReturn(this)
        if (outcome !== suspended) {
            return outcome
        }
        return suspended
    }
}
