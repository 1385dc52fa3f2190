package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NamedActionRunner implements Function0 {
    public final Function1 store;
    public final RequestData request;

    public NamedActionRunner(Function1 suspendFunction1, RequestData requestData) {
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
