/*
 * A continuation with an empty coroutine context. On resume it drops its downstream reference and
 * keeps the delivered result in value for a caller to read. Nothing here reads or writes upstream.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ContinuationHolder implements Continuation<Object> {
    public Continuation<Object> downstream;
    public JsonElementReader upstream;
    public Object value;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object value) {
        this.downstream = null;
        this.value = value;
    }
}
