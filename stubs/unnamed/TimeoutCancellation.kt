package unnamed

import java.util.concurrent.CancellationException

/** Stands for kotlinx.coroutines' TimeoutCancellationException (coroutine = the timeout coroutine that raised it). */
class TimeoutCancellation(message: String, @JvmField val coroutine: Any?) : CancellationException(message)
