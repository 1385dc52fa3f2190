/*
 * Runs `send` when `kind` is zero and `release` for any other value on the client's queue,
 * returning the queue's result.
 */
package unnamed

class SendRequest(private val node: ClientHolder, private val binder: Binder, private val kind: Byte) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        val client = this.node.client
        return if (kind == 0.toByte()) {
            client.queue.execute { client.send(this.binder) }
        } else {
            client.queue.execute { client.release(this.binder) }
        }
    }
}
