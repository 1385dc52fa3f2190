/*
 * Sends blocks to the IO dispatcher through one shared instance; HOLDER and its pool field both
 * refer to that same object. submit uses a yielding dispatch for a tail dispatch and a plain
 * dispatch otherwise.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Bridges kotlinx's DefaultScheduler (HOLDER) and its CoroutineScheduler (pool): submit hands a blocking
 * block to the real Dispatchers.IO (a tail dispatch as a yield).
 */
class Scheduler private constructor() {
    @JvmField
    val pool: Scheduler = this

    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNUSED_PARAMETER")
    fun submit(block: Runnable, blocking: Boolean, tailDispatch: Boolean) {
        // An empty context is passed, so the dispatch carries none of the caller's context
        // elements along with the block.
        if (tailDispatch) Dispatchers.IO.dispatchYield(EmptyCoroutineContext, block)
        else Dispatchers.IO.dispatch(EmptyCoroutineContext, block)
    }

    companion object {
        @JvmField
        val HOLDER = Scheduler()
    }
}
