/*
 * Continuation state for a suspending call into SuspendHelper.run, whose fields info, state and
 * started keep their values across a suspension.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class SuspendStateCapture extends ContinuationBase {
    public StartPhase info;
    public Flow state;
    public boolean started;
    public Object result;
    public int label;

    public SuspendStateCapture(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption through this object.
        this.label |= Integer.MIN_VALUE;
        return SuspendHelper.run(null, false, null, this);
    }
}
