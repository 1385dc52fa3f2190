/*
 * Continuation state for Subsequent37Instrument.handshake, which keeps a Mutex, a tag and the
 * caller's instrument across suspensions.
 */
package unnamed;

import kotlinx.coroutines.sync.Mutex;

public final class SuspendingContinuation extends ContinuationBase {
    public final Subsequent37Instrument context;

    public int label;

    public Mutex resultSlot;
    public String tag;
    public Subsequent37Instrument callerState;
    public Object result;

    public SuspendingContinuation(Subsequent37Instrument instrument, ContinuationBase continuation) {
        super(continuation);
        this.context = instrument;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before handshake is re-entered with this object and the
        // stored result.
        this.label |= Integer.MIN_VALUE;
        return this.context.handshake(this);
    }
}
