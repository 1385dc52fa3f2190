package unnamed;

public final class RangeQueue {
    public final ScopeOwner owner;
    public final HeadNode queue = new HeadNode((byte) 19);
    public int count;
    /**
     * Both indices start at -1, outside any valid index.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    public EstimateResult callback;

    public RangeQueue(ScopeOwner owner) {
        this.owner = owner;
    }
}
