/*
 * A continuation frame for SuspendingLibraryOwner.V0. On resume it stores the result and calls V0
 * again, passing itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public int label;
    public final SuspendingLibraryOwner owner;
    public Object result;

    public SuspendContinuation(SuspendingLibraryOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.V0(this);
    }
}
