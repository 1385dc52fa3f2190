package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Bridges Compose foundation's launchAwaitingReset: launches [block] once [resetJob] has finished. */
fun launchAfter(scope: WorkScope, resetJob: Job, block: suspend (WorkScope) -> Unit): Job =
    scope.launch {
        resetJob.join()
        block(this)
    }
