/*
 * A CoroutineScope over a fixed context that can be used in try-with-resources, where closing
 * cancels the context's Job.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class ScopeHolder implements AutoCloseable, CoroutineScope {
    public final CoroutineContext context;

    public ScopeHolder(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    @Override
    public final void close() {
        Job job = (Job) this.context.get(Job.Key);
        // If the context has no Job, close does nothing.
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {

        return this.context;
    }
}
