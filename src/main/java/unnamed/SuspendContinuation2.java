package unnamed;

public final class SuspendContinuation2 extends ContinuationBase {
    public Object result;
    public int label;
    public MotifXsBank parent;
    public final MotifXsFavorites owner;

    public SuspendContinuation2(MotifXsFavorites motifXsFavorites, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = motifXsFavorites;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label to mark a resume before cachedFavoritesBytes is re-entered with a
        // null argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.cachedFavoritesBytes(null, this);
    }
}
