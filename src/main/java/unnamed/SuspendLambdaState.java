/*
 * Continuation state for a suspended collect call on its owner, with fields for a key and a Mutex.
 * s stores the resumed result, sets the top bit of label, and calls owner.collect(null, this)
 * again with this object.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendLambdaState extends ObfuscatedContinuationImpl {
    public InstrumentHandle key;
    public Mutex lock;
    public Object result;
    public int label;
    public final AxeFx3Instrument owner;

    public SuspendLambdaState(AxeFx3Instrument axeFx3ControllerRx,Continuation continuation){
        super(continuation);
        this.owner=axeFx3ControllerRx;
    }

    @Override
    public final Object s(Object result){
        this.result=result;
        this.label|=0x80000000;
        return this.owner.collect(null,this);
    }
}
