package unnamed

/** Stands for Kotlinx.coroutines' ConflatedBufferedChannel. */
class yu(capacity: Int, @JvmField val b: wk) : al(capacity)
