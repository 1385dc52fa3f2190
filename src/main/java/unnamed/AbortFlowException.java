/*
 * Cancellation signal that records which FlowCollector aborted the flow, so that collector can
 * recognise its own abort. fillInStackTrace installs an empty stack and skips capturing one, which
 * keeps creating the exception cheap.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
    public final transient FlowCollector owner;

    public AbortFlowException(FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
