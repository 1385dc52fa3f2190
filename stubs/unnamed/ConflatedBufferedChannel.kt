package unnamed

/** Stands for Kotlinx.coroutines' ConflatedBufferedChannel. */
class ConflatedBufferedChannel(capacity: Int, @JvmField val b: wk) : BufferedChannel(capacity)
