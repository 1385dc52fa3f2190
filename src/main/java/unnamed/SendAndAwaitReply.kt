/*
 * Sends a list of byte-array messages over a protocol session and returns the first item from the
 * session's sink that the filter accepts. Listening starts before sending, so a fast reply is not
 * missed. The gap only falls between messages, so three messages wait twice.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SendAndAwaitReply(private val session: ProtocolSession, private val replyFilter: (Any?) -> Any?, private val name: String, private val messages: List<*>, private val gap: Long) : suspend (CoroutineScope) -> Any? {

    /**
     * UNDISPATCHED starts collecting at once on this thread, before any message goes out; a match
     * needs the filter to return exactly true, so null or any other value keeps the wait going.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        // The reply is awaited in parallel while the messages are sent on the IO dispatcher, and
        // returned once sending ends.
        val reply = coroutineScope.async(start = CoroutineStart.UNDISPATCHED) { session.sink.first { replyFilter(it) == true } }
        withContext(Dispatchers.IO) {
            messages.forEachIndexed { index, message ->
                if (index > 0) delay(gap)
                // Every message must be a ByteArray; any other element fails this cast and stops
                // sending partway through the list.
                session.send(message as ByteArray)
            }
        }
        return reply.await()
    }
}
