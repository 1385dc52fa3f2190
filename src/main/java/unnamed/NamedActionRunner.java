/*
 * Wraps a one-argument callback and a RequestData into a no-argument function; invoking it feeds
 * the request's name to the callback and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NamedActionRunner implements Function0 {
    public final Function1 callback;
    public final RequestData request;

    public NamedActionRunner(Function1 callback, RequestData request) {
        this.callback = callback;
        this.request = request;
    }

    /**
     * Passes the request's name to callback; whatever callback returns is dropped.
     */
    @Override
    public final Object invoke() {
        this.callback.invoke(this.request.name);
        return Unit.INSTANCE;
    }
}
