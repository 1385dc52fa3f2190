package unnamed;

import kotlin.Unit;

public final class NamedActionRunner implements ComposableAction {
    public final SuspendFunction1 store;
    public final RequestData request;

    public NamedActionRunner(SuspendFunction1 suspendFunction1, RequestData requestData) {
        this.store = suspendFunction1;
        this.request = requestData;
    }

    /**
     * Passes the request's name to store; whatever store returns is dropped.
     */
    @Override
    public final Object invoke() {
        this.store.invoke(this.request.name);
        return Unit.INSTANCE;
    }
}
