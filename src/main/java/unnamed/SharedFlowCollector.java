/*
 * On resumption, stores the result, sets the sign bit of argument1, and re-enters collect with two
 * zero arguments and this continuation.
 */
package unnamed;

// Continuation state for CollectorHolder.collect.
public final class SharedFlowCollector extends ContinuationBase {
    public Object argument2;
    public int argument1;
    public final CollectorHolder outer;

    public SharedFlowCollector(CollectorHolder outer, ContinuationBase completion) { super(completion); this.outer = outer; }

    @Override
    public final Object invokeSuspend(Object result) {
        this.argument2 = result;
        this.argument1 |= Integer.MIN_VALUE;
        return outer.collect(0L, 0L, this);
    }
}
