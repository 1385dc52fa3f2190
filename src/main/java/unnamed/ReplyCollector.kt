/*
 * Builds a multi-message reply from the session's sink. invoke suspends on the first element of
 * that flow that ends the reply, adding every accepted message along the way. The reply stops at
 * the first accepted message that done marks as the end. Messages that accept rejects are skipped
 * and never reach done.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Collects what [session] receives during the exchange named [name]: every message [accept] takes,
 * up to and including the one [done] takes. [flag] is cleared first, for filters that wait for a
 * header. [completion] is the unused continuation slot of the copied lambda's constructor.
 */
class ReplyCollector(
    private val session: ProtocolSession,
    private val accept: Function1<Any?, Any?>,
    private val done: Function1<Any?, Any?>,
    private val flag: Flag,
    private val name: String,
    completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): List<ByteArray> {
        flag.active = false
        val messages = ArrayList<ByteArray>()
        session.sink.first { message ->
            if (accept(message) != true) return@first false
            messages.add(message)
            done(message) == true
        }
        return messages
    }
}
