/*
 * Continuation state for a suspended loadPreset call on its owner: s stores the resumed result,
 * sets the top bit of label, and calls owner.loadPreset(0, this) again with this object.
 */
package unnamed;

public final class ReceiverContinuation extends ObfuscatedContinuationImpl {
    public int savedValue;
    public Object result;
    public int label;
    public final AxeFxPresetClient owner;

    public ReceiverContinuation(AxeFxPresetClient axeFxTonexPresetClient,ObfuscatedContinuationImpl continuation){
        super(continuation);
        this.owner=axeFxTonexPresetClient;
    }

    @Override
    public final Object s(Object result){
        this.result=result;
        this.label|=0x80000000;
        return this.owner.loadPreset(0,this);
    }
}
