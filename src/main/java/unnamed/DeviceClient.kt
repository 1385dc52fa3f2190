/*
 * Declares the link's preparation step and its send contract. Each send carries a description, a
 * timeout, a retry count, and the matcher and parser for its reply.
 */
package unnamed

/**
 * A Subsequent 37 link that [sendValue] sends one 14-bit value over: [prepare] readies it, and
 * [transport] sends a message and waits for the reply [ReplyMatcher] accepts, parsed by [ReplyParser].
 * Nothing in the app builds one yet.
 */
interface DeviceClient {
    val transport: Sender

    suspend fun prepare()

    fun interface Sender {
        suspend fun send(message: ByteArray, description: String, timeout: Long, retries: Int, matcher: ReplyMatcher, parser: ReplyParser): Any?
    }

    companion object {
        /** The Subsequent 37's reply timeout, 15 s. */
        val timeout: Long = 15_000L
    }
}
