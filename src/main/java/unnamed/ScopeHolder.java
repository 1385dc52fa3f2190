package unnamed;

public final class ScopeHolder implements AutoCloseable, ContextOwner {
    public final CoroutineContext context;

    public ScopeHolder(CoroutineContext coroutineContext) {
        this.context = coroutineContext;
    }

    /**
     * Disposes the context's Disposable with a null argument; without one in the context, close
     * does nothing.
     */
    @Override
    public final void close() {
        Disposable job = (Disposable) this.context.get(KeyConstants.DISPOSABLE_KEY);
        if (job != null) {
            job.dispose(null);
        }
    }

    @Override
    public final CoroutineContext getContext() {

        return this.context;
    }
}
