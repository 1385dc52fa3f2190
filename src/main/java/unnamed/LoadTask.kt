package unnamed

import android.content.Context
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.milliseconds

class LoadTask : ym2, vi0 {

    // Set once the body has been started; a later call resumes it.
    var started: Boolean = false

    // Selects which of the two bodies this instance runs.
    val label: Byte
    /**
     * Both bodies share these fields with different types, and q casts them back using the mapping
     * its constructor wrote.
     */
    val key: Any?
    val first: Serializable
    val second: Any
    val third: Any?
    val fourth: Serializable
    val fallback: Any?
    val target: String

    constructor(
        context: Context,
        connection: String,
        first: String,
        second: String,
        third: String,
        fourth: String,
        state: StateHolder<String>,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        label = 0
        key = context
        target = connection
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        // The fourth string is never passed to runLoad; it is the message shown when a failure
        // carries none.
        fallback = state
    }

    constructor(
        session: ProtocolSession,
        request: ByteArray,
        prefix: String,
        timeout: Timeout,
        headerCheck: ri0,
        checkers: ArrayList<Any?>,
        createTempId: ri0,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        label = 1
        key = session
        target = prefix
        first = request
        second = timeout
        third = headerCheck
        fourth = checkers
        fallback = createTempId
    }

    /**
     * Rebuilding from the fields gives a copy with started false, so the copy always runs its body
     * from the beginning.
     */
    override fun q(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        if (label.toInt() == 0) {
            return LoadTask(
                key as Context,
                target,
                first as String,
                second as String,
                third as String,
                fourth as String,
                fallback as StateHolder<String>,
                continuation,
            )
        } else {
            return LoadTask(
                key as ProtocolSession,
                first as ByteArray,
                target,
                second as Timeout,
                third as ri0,
                fourth as ArrayList<Any?>,
                fallback as ri0,
                continuation,
            )
        }
    }

    /**
     * The scope is passed as value, which q ignores.
     */
    override fun g(p1: Any?, p2: Any?): Any? {
        val label = this.label
        val unit = Unit
        val scope = p1 as wy?
        val continuation = p2 as Continuation<Any?>?
        when (label.toInt()) {
            0 -> return (q(continuation, scope) as LoadTask).s(unit)
            else -> return (q(continuation, scope) as LoadTask).s(unit)
        }
    }

    /**
     * Body 0 yields Unit whenever it does not suspend, even after a failure, while body 1 yields
     * the block's result.
     */
    override fun s(result: Any?): Any? {
        val res = xy.COROUTINE_SUSPENDED
        if (label.toInt() == 0) {
            val started = this.started
            // A failure other than cancellation is reported through the state holder.
            val error = if (started) {
                if (!started) {
                    od.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    jb1.I(result)
                    return Unit
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (failure: Exception) {
                    failure
                }
            } else {
                jb1.I(result)
                try {
                    val context = key as Context
                    val connection = target
                    val firstValue = first as String
                    val secondValue = second as String
                    val thirdValue = third as String
                    // Started is set before the call, so a resume after suspension takes the
                    // started branch, which only checks the result.
                    this.started = true
                    if (suspend { DeviceNames.post(context, connection, firstValue, secondValue, thirdValue) }.startCoroutineUninterceptedOrReturn(this) == res) {
                        return res
                    }
                    return Unit
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (failure: Exception) {
                    failure
                }
            }
            val state = fallback as StateHolder<String>
            val message = error.message
            // For example, a failure with a null message shows the fourth constructor string.
            state.value = message ?: fourth as String
            return Unit
        } else {
            val started = this.started
            var outcome: Any?
            if (started) {
                if (started) {
                    jb1.I(result)
                    outcome = result
                } else {
                    od.i("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                jb1.I(result)
                val session = key as ProtocolSession
                val request = first as ByteArray
                val timeout = second as Timeout
                val headerCheck = third as ri0
                val checkers = fourth as ArrayList<Any?>
                val createTempId = fallback as ri0
                val prefix = target
                // The messages passing headerCheck are collected until one passes createTempId.
                val block: suspend () -> List<ByteArray> = {
                    session.exchangeSequence(
                        request,
                        prefix,
                        timeout.millis.milliseconds,
                        null,
                        { headerCheck.j(it) == true },
                        { createTempId.j(it) == true },
                    ).also { checkers.addAll(it) }
                }
                // Set before the call for the same resume reason as body 0, and the exchange's return is
                // passed through unchanged, including the suspension marker.
                this.started = true
                outcome = block.startCoroutineUninterceptedOrReturn(this)
                if (outcome == res) {
                    outcome = res
                }
            }
            return outcome
        }
    }
}
