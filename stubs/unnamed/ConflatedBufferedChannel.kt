package unnamed

import kotlinx.coroutines.channels.BufferOverflow

/** Stands for Kotlinx.coroutines' ConflatedBufferedChannel. */
class ConflatedBufferedChannel(capacity: Int, @JvmField val b: BufferOverflow) : BufferedChannel(capacity)
