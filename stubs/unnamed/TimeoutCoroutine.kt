package unnamed

import kotlin.coroutines.Continuation

/** Stands for kotlinx.coroutines' TimeoutCoroutine (runs as the timeout action after [timeMillis]). */
class TimeoutCoroutine(
    @JvmField val timeMillis: Long,
    uCont: Continuation<Any?>,
) : ScopedCoroutine(uCont, uCont.context), Runnable {
    /**
     * Throws here, while kotlinx.coroutines' TimeoutCoroutine.run cancels the coroutine with a
     * TimeoutCancellationException.
     */
    override fun run(): Unit = throw UnsupportedOperationException("stand-in for a library internal")
}
