/*
 * Coroutine job that creates its block's continuation at construction and starts it in runJob by
 * resuming with Unit. If that resume throws, a WrappedException is first unwrapped to its cause.
 * The job is then completed exceptionally with a CompletedFailure holding the cause, and the cause
 * is rethrown to runJob's caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScopedJobRunner extends ScopedJobBase {
    public final Continuation job;

    public ScopedJobRunner(CoroutineContext context, Function2 block) {
        super(context, false);
        this.job = CoroutineSupport.createCoroutine(this, this, block);
    }

    @Override
    public final void runJob() {
        try {
            Continuation job = this.job;
            try {
                ReportUi.resumeContinuation(CoroutineSupport.getContinuation(job), Unit.INSTANCE);
            } catch (Throwable exception) {
                Throwable cause = exception;
                if (cause instanceof WrappedException) {
                    cause = ((WrappedException) cause).getCause();
                }
                completeExceptionally(new CompletedFailure(cause));
                throw cause;
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The unchecked generic cast lets any Throwable, checked ones included, leave runJob without
     * being declared or wrapped. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
