/*
 * Starts a coroutine that waits for another job before running its block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Bridges Compose foundation's launchAwaitingReset: launches [block] once [resetJob] has finished. */
fun launchAfter(scope: CoroutineScope, resetJob: Job, block: suspend (CoroutineScope) -> Unit): Job =
    scope.launch {
        // join returns once resetJob ends normally, with a failure or by cancellation, so block
        // runs in each of those cases.
        resetJob.join()
        block(this)
    }
