package unnamed

import androidx.compose.foundation.MutatePriority
import kotlinx.coroutines.Job

/** Stands for Compose foundation's MutatorMutex.Mutator: a mutation's priority and job. */
class GuardHandle(val priority: MutatePriority, val job: Job) {
    fun canInterrupt(other: GuardHandle): Boolean = priority >= other.priority

    fun cancel() {
        // This cancels with a plain CancellationException, where Compose cancels with its own
        // MutationInterruptedException.
        job.cancel(kotlinx.coroutines.CancellationException("Mutation interrupted"))
    }
}
