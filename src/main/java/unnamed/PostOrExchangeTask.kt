/*
 * Runs one of two suspend bodies, chosen by label. Body 0 posts a string to a URL through
 * ConnectionSupport.post and writes any failure's message into a MutableState. Body 1 runs a
 * ProtocolSession exchangeSequence and appends the returned messages to a caller's list. g is the
 * entry point: it builds a fresh copy through q and runs s on that copy. s starts the body with
 * the task itself as continuation, so a suspension returns the marker and a later resume comes
 * back into s with the body's outcome.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope

class PostOrExchangeTask : SuspendLambdaBridge, Function2Bridge {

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

    /**
     * These are body 0's inputs; s passes first, second and third to the post as its body, content
     * type and api key.
     */
    constructor(
        context: Context,
        url: String,
        first: String,
        second: String,
        third: String,
        fourth: String,
        state: MutableState<String>,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        label = 0
        key = context
        target = url
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        // The fourth string is never passed to runLoad; it is the message shown when a failure
        // carries none.
        fallback = state
    }

    /**
     * These are body 1's inputs; q rebuilds the task by passing the fields back in this parameter
     * order, with name before timeout.
     */
    constructor(
        session: ProtocolSession,
        request: ByteArray,
        name: String,
        timeout: Timeout,
        sendFilter: Function1Bridge,
        messages: ArrayList<Any?>,
        receiveFilter: Function1Bridge,
        continuation: Continuation<Any?>?,
    ) : super(2, continuation) {
        label = 1
        key = session
        target = name
        first = request
        second = timeout
        third = sendFilter
        // This is the caller's own list: body 1 fills it, and it stays untouched when the exchange
        // throws.
        fourth = messages
        fallback = receiveFilter
    }

    /**
     * Rebuilding from the fields gives a copy with started false, so the copy always runs its body
     * from the beginning.
     */
    override fun q(continuation: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        // The casts hold because each constructor stores its types in the slots that this label
        // expects.
        if (label.toInt() == 0) {
            return PostOrExchangeTask(
                key as Context,
                target,
                first as String,
                second as String,
                third as String,
                fourth as String,
                fallback as MutableState<String>,
                continuation,
            )
        } else {
            return PostOrExchangeTask(
                key as ProtocolSession,
                first as ByteArray,
                target,
                second as Timeout,
                third as Function1Bridge,
                fourth as ArrayList<Any?>,
                fallback as Function1Bridge,
                continuation,
            )
        }
    }

    /**
     * The scope is passed as value, which q ignores.
     */
    override fun g(p1: Any?, p2: Any?): Any? {
        // p1 is the scope and is used only as q's ignored value; both branches below run the same
        // code.
        val label = this.label
        val unit = Unit
        val scope = p1 as CoroutineScope?
        val continuation = p2 as Continuation<Any?>?
        when (label.toInt()) {
            // s runs on the fresh copy, so this instance's started flag never affects a new call.
            0 -> return (q(continuation, scope) as PostOrExchangeTask).s(unit)
            else -> return (q(continuation, scope) as PostOrExchangeTask).s(unit)
        }
    }

    /**
     * Body 0 yields Unit whenever it does not suspend, even after a failure, while body 1 yields
     * the block's result.
     */
    override fun s(result: Any?): Any? {
        // Each start's return is compared with this marker to tell a suspended body from a
        // finished one.
        val res = SuspendState.COROUTINE_SUSPENDED
        if (label.toInt() == 0) {
            val started = this.started
            // A failure other than cancellation is reported through the state holder.
            val error = if (started) {
                if (!started) {
                    OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                try {
                    jb1.I(result)
                    // Reaching Unit here means the resumed post finished; an Exception on this
                    // path falls through to the message below.
                    return Unit
                } catch (cancellation: CancellationException) {
                    // Cancellation is rethrown so it ends the coroutine instead of becoming a
                    // shown message.
                    throw cancellation
                } catch (failure: Exception) {
                    failure
                }
            } else {
                jb1.I(result)
                try {
                    val context = key as Context
                    val url = target
                    val body = first as String
                    val contentType = second as String
                    val apiKey = third as String
                    // Started is set before the call, so a resume after suspension takes the
                    // started branch, which only checks the result.
                    this.started = true
                    // Returning the marker makes the caller suspend, and the post's eventual
                    // outcome comes back as result.
                    if (suspend { ConnectionSupport.post(context, url, body, contentType, apiKey) }.startCoroutineUninterceptedOrReturn(this) == res) {
                        return res
                    }
                    // The post finished without suspending.
                    return Unit
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (failure: Exception) {
                    failure
                }
            }
            val state = fallback as MutableState<String>
            // A failure with the message "timeout" shows "timeout"; the state is the only place
            // the error appears.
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
                    // The resumed value is returned unchanged as the body's result.
                    outcome = result
                } else {
                    OutlinedThrows.i("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
            } else {
                jb1.I(result)
                val session = key as ProtocolSession
                val request = first as ByteArray
                val timeout = second as Timeout
                val sendFilter = third as Function1Bridge
                val messages = fourth as ArrayList<Any?>
                val receiveFilter = fallback as Function1Bridge
                // The filter lambdas below accept only a return equal to true, so null rejects the
                // message.
                val name = target
                // The messages passing sendFilter are collected until one passes receiveFilter.
                val block: suspend () -> List<ByteArray> = {
                    session.exchangeSequence(
                        request,
                        name,
                        timeout.millis.milliseconds,
                        null,
                        { sendFilter.j(it) == true },
                        { receiveFilter.j(it) == true },
                    ).also { messages.addAll(it) }
                }
                // Set before the call for the same resume reason as body 0, and the exchange's return is
                // passed through unchanged, including the suspension marker.
                this.started = true
                // This is either the exchanged list or the suspension marker; messages is appended
                // to only when the exchange returns.
                outcome = block.startCoroutineUninterceptedOrReturn(this)
                if (outcome == res) {
                    outcome = res
                }
            }
            return outcome
        }
    }
}
