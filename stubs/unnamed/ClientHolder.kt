package unnamed

/**
 * Stands for an unidentified library holder (only SendRequest uses it): its client runs send/release of a
 * [Binder] on its own queue.
 */
abstract class ClientHolder {
    abstract val client: Client

    abstract class Client {
        abstract val queue: Queue

        abstract fun send(binder: Binder)

        abstract fun release(binder: Binder)
    }

    abstract class Queue {
        abstract suspend fun execute(block: () -> Unit): Any?
    }
}
