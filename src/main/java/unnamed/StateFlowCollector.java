/*
 * On resumption, the result goes into argument2 and the sign bit of argument1 is set. The captured
 * config's clearPreset is then re-entered with 0 and this continuation.
 */
package unnamed;

// Continuation state for AxeFx3Instrument.clearPreset.
public final class StateFlowCollector extends ContinuationBase {
    public int savedInt;
    public Object argument2;
    public int argument1;
    public final AxeFx3Instrument config;

    public StateFlowCollector(AxeFx3Instrument config, ContinuationBase completion) { super(completion); this.config = config; }

    @Override
    public final Object invokeSuspend(Object result) {
        this.argument2 = result;
        this.argument1 |= Integer.MIN_VALUE;
        return config.clearPreset(0, this);
    }
}
